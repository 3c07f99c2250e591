/*
 * Receives the camera permission result in the video call chain and moves on to the microphone. If
 * the camera is granted, it calls requestAudioPermission directly. If it is denied, a
 * non-cancellable dialog lets the user either continue the call without the camera, which still
 * asks for the microphone, or open the app settings.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CameraPermissionCallback extends BooleanSubscriber {
    final NearbyPeopleFragment fragment;
    final String callChannel;
    final String callType;

    CameraPermissionCallback(NearbyPeopleFragment fragment, String callChannel, String callType) {
        this.fragment = fragment;
        this.callChannel = callChannel;
        this.callType = callType;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            this.fragment.requestAudioPermission(this.callChannel, this.callType);
            return;
        }
        CommonDialogBuilder builder = new CommonDialogBuilder(this.fragment.context).create();
        builder.setTitleText(this.fragment.getString(R.string.kc_camera_permission_denied));
        // Both buttons read the fragment, channel and type from this callback, so the callback
        // itself is passed to them.
        builder.setNegativeButton(this.fragment.getString(R.string.kc_continue_call), new ContinueCallClickListener(this));
        builder.setPositiveButton(this.fragment.getString(R.string.kc_goto_set), new GotoSettingClickListener(this));
        builder.setCanceledOnTouchOutside(false);
        builder.show();
    }
}
