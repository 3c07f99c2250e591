/*
 * Handles the camera permission result for NewUserFreeDialogActivity. A grant moves straight on to
 * the audio permission request. A denial shows a dialog that offers to continue the call or to
 * open the settings page.
 */
package com.ixdarix.knowchat.activity.guard;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CameraPermissionCallback extends BooleanSubscriber {
    @Override
    public void onResult(boolean result) {
        if (result) {
            activity.requestAudioPermission();
            return;
        }
        CommonDialogBuilder dialog = new CommonDialogBuilder(activity.context).create();
        dialog.setTitleText(activity.getString(R.string.kc_camera_permission_denied));
        dialog.setNegativeButton(activity.getString(R.string.kc_continue_call), new CameraPermissionClickListener(this));
        dialog.setPositiveButton(activity.getString(R.string.kc_goto_set), new LeadPermissionClickListener(this));
        // Touches outside the dialog are ignored rather than closing it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    final NewUserFreeDialogActivity activity;
    CameraPermissionCallback(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
