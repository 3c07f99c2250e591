/*
 * ImagePicker callback for PhotoCertificationUploadPicActivity: a captured file's path is stored
 * in takenPicPath and loaded by Glide into the self-photo view, while an error only toasts its
 * message.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

/**
 * 图片拍摄回调
 */
class UploadPicCallback extends ImagePicker.CallbackAdapter {
    final PhotoCertificationUploadPicActivity activity;

    UploadPicCallback(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File imageFile) {
        super.onSuccess(imageFile);
        // Each new capture overwrites the previous path on the activity.
        activity.takenPicPath = imageFile.getAbsolutePath();
        // The same default drawable serves as the placeholder while loading and as the error
        // image.
        activity.mGlideManager.load(activity.takenPicPath)
                .placeholder(R.drawable.common_def_300)
                .error(R.drawable.common_def_300)
                .into(activity.selfTakeView);
    }

    @Override
    public void onError(String errorMessage) {
        super.onError(errorMessage);
        ToastUtils.showToastText(activity.context, errorMessage);
    }
}
