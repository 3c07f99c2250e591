/*
 * Handles the first permission result in the video-call chain; its denial dialog uses the
 * camera-denied text. When permission is granted, it moves straight on to the fragment's audio
 * permission request with the same platform and call type. When it is denied, a two-button dialog
 * lets the user continue the call anyway (which also leads to the audio request) or open settings.
 * Tapping outside the dialog does not close it.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class VideoCallPermissionListener implements Consumer<Boolean> {

    final String platform, callType;
    final GuardListPageFragment fragment;

    VideoCallPermissionListener(GuardListPageFragment fragment, String platform, String callType) {
        this.fragment = fragment;
        this.platform = platform;
        this.callType = callType;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        onPermissionResult(granted);
    }

    public void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            fragment.requestAudioPermission(platform, callType);
        } else {
            // The negative button continues through ContinueCallClickListener, and the positive
            // button opens settings through GotoSettingsClickListener.
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(fragment.context).create();
            dialogBuilder.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            dialogBuilder.setNegativeButton(fragment.getString(R.string.kc_continue_call), new ContinueCallClickListener(this));
            dialogBuilder.setPositiveButton(fragment.getString(R.string.kc_goto_set), new GotoSettingsClickListener(this));
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
