/*
 * Turns image picker results into uploads: both a picked file and a compressed file are passed by
 * absolute path to the activity's uploadPic, and picker errors are shown as a toast.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

/**
 * 选择照片结果回调接口
 *
 */
class FileSelectCallbackImpl extends ImagePicker.CallbackAdapter {

    final PersonEditPicsActivity activity;

    FileSelectCallbackImpl(PersonEditPicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File image) {
        super.onSuccess(image);
        activity.uploadPic(image.getAbsolutePath());
    }

    @Override
    public void onCompressed(File image) {
        // Both callbacks upload, so if the picker reports both for one image, two uploads start.
        super.onCompressed(image);
        activity.uploadPic(image.getAbsolutePath());
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        ToastUtils.showToastText(activity.context, message);
    }
}
