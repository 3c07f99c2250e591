/*
 * Forwards image picker results to the profile screen. A picked or compressed photo file goes on
 * to cropping, and an error message is shown as a text toast.
 */
package com.ixdarix.knowchat.activity.person;

import com.ixdarix.knowchat.utils.ImagePicker;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.io.File;

class PhotoUploadCallback extends ImagePicker.CallbackAdapter {
    final PersonInfoEditActivity activity;

    PhotoUploadCallback(PersonInfoEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(File photoFile) {
        // The base adapter's handling runs first, then the file is cropped; onCompressed keeps the
        // same order.
        super.onSuccess(photoFile);
        activity.cropPhoto(photoFile);
    }

    @Override
    public void onCompressed(File photoFile) {
        super.onCompressed(photoFile);
        activity.cropPhoto(photoFile);
    }

    @Override
    public void onError(String message) {
        super.onError(message);
        ToastUtils.showToastText(activity.context, message);
    }
}
