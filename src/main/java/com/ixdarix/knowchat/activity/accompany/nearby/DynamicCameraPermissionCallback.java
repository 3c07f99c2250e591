/*
 * Receives the camera permission result for the nearby dynamic fragment. When permission is
 * granted, it goes straight on to the record-audio permission request with the same two values.
 * When it is denied, it shows a dialog with two buttons: one to continue anyway and one to open
 * settings.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionRequester;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class DynamicCameraPermissionCallback extends PermissionRequester.BooleanSubscriber {
    final NearbyDynamicFragment owner;
    final String firstValue;
    final String secondValue;

    DynamicCameraPermissionCallback(NearbyDynamicFragment owner, String firstValue, String secondValue) {
        this.owner = owner;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            this.owner.requestRecordAudioPermission(this.firstValue, this.secondValue);
            // The return keeps the denied dialog from also appearing after a grant.
            return;
        }
        CommonDialogBuilder dialog = new CommonDialogBuilder(this.owner.context).create();
        dialog.setTitleText(this.owner.getString(R.string.kc_camera_permission_denied));
        // The continue button still leads on to the record-audio request, through
        // PermissionGrantClickListener.
        dialog.setNegativeButton(this.owner.getString(R.string.kc_continue_call), new PermissionGrantClickListener(this));
        dialog.setPositiveButton(this.owner.getString(R.string.kc_goto_set), new DynamicGotoSettingClickListener(this));
        // Outside touches do not close the dialog, so the user must pick one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
