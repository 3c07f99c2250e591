/*
 * Receives the result of an RxJava permission request for the camera from WeiXinWithdrawActivity.
 * When the permission is granted it opens the activity's camera through imagePicker. When it is
 * denied it shows a one-button dialog whose button leads to the app settings through
 * SettingsClickListener, which reaches back to this object for the activity.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class CameraPermissionCallback implements Consumer{

    final WeiXinWithdrawActivity activity;

    CameraPermissionCallback(WeiXinWithdrawActivity activity){
        this.activity = activity;
    }

    @Override
    public void accept(Object permissionGranted) throws Exception {
        // The result arrives as Object and is cast to Boolean, then unboxed by the if test below.
        handleCameraPermission((Boolean)permissionGranted);
    }

    public void handleCameraPermission(Boolean granted) throws Exception {

        if (granted) {

            activity.imagePicker.takePhoto();

        } else {
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity.context).create();
            dialogBuilder.setTitleText(activity.getString(R.string.kc_no_camera_permission));
            dialogBuilder.setSingleButton(activity.getString(R.string.kc_goto_set), new SettingsClickListener(this));
            // Touching outside does not close the dialog, so the only action it offers is the
            // settings button.
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }

}
