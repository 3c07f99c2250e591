/*
 * Receives the camera permission result in the call flow of the free goddess list. A grant moves
 * straight on to the audio permission request for the same member. A denial shows a dialog whose
 * buttons either continue to the audio request anyway or open app settings.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.view.CommonDialogBuilder;


class CameraPermissionCallback extends PermissionHelper.BooleanSubscriber  {

    /**
     * Both fields are read by the dialog's button listeners, which are given this callback rather
     * than the fragment.
     */
    final FreeGoddessFragment fragment;
    final FreeGoddessMembers members;

    CameraPermissionCallback(FreeGoddessFragment fragment,
                             FreeGoddessMembers members) {
        this.fragment = fragment;
        this.members = members;
    }

    @Override
    public void onResult(boolean allowed) {
        if(allowed){
            fragment.requestAudioPermission(members);
        }else{
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(fragment.context).create();
            dialogBuilder.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            dialogBuilder.setNegativeButton(fragment.getString(R.string.kc_continue_call),new CameraRetryClickListener(this));
            dialogBuilder.setPositiveButton(fragment.getString(R.string.kc_goto_set),new SettingsClickListener(this));

            // Touching outside the dialog does not dismiss it, so the user answers with one of the
            // two buttons.
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
