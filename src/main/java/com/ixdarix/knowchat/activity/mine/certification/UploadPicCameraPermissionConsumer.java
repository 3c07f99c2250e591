/*
 * Handles the camera permission result for PhotoCertificationUploadPicActivity. A grant starts
 * capture through the activity's picker. A denial shows a dialog whose single go-to-settings
 * button uses GoToSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

/**
 * 拍照权限回调
 */
class UploadPicCameraPermissionConsumer implements Consumer {
    final PhotoCertificationUploadPicActivity activity;

    UploadPicCameraPermissionConsumer(PhotoCertificationUploadPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) throws Exception {
        handleCameraPermission((Boolean) o);
    }

    public void handleCameraPermission(Boolean granted) throws Exception {
        if (granted) {
            activity.picker.takePhoto();
        } else {
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity.context).create();
            dialogBuilder.setTitleText(activity.getString(R.string.kc_no_camera_permission));
            dialogBuilder.setSingleButton(activity.getString(R.string.kc_goto_set), new GoToSettingsClickListener(UploadPicCameraPermissionConsumer.this));
            // Outside taps cannot dismiss the dialog, which leaves the settings button as its
            // offered action.
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
