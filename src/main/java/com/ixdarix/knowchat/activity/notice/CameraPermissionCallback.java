/*
 * Continues call setup after the camera permission check. A grant moves on to the audio permission
 * request for the same call. A denial builds a dialog from the continue-call and go-to-settings
 * strings, with its button actions left to the two listeners created here.
 */
package com.ixdarix.knowchat.activity.notice;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.entity.KnowCall;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CameraPermissionCallback extends BooleanSubscriber {

    final KnowCall call;
    final CallRecordFragment host;

    CameraPermissionCallback(CallRecordFragment host, KnowCall call) {
        this.host = host;
        this.call = call;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            host.requestAudioPermission(call);
        } else {
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(host.context).create();
            dialogBuilder.setTitleText(host.getString(R.string.kc_camera_permission_denied));
            dialogBuilder.setNegativeButton(host.getString(R.string.kc_continue_call), new ActionClickListener(this));
            dialogBuilder.setPositiveButton(host.getString(R.string.kc_goto_set), new HelpClickListener(this));
            // Outside touches do not close the dialog, so the user has to pick one of its two
            // buttons.
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
