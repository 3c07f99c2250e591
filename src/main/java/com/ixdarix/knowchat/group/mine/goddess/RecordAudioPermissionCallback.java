/*
 * Last step of the call permission chain: a granted microphone permission sends the call-verify
 * request for the member. A denial shows a single-button dialog that leads to app settings and
 * never starts the call.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.PermissionHelper;
import com.ixdarix.knowchat.view.CommonDialogBuilder;


class RecordAudioPermissionCallback extends PermissionHelper.BooleanSubscriber {

    final FreeGoddessFragment fragment;
    final FreeGoddessMembers members;

    RecordAudioPermissionCallback(FreeGoddessFragment fragment,
                                  FreeGoddessMembers members) {
        this.fragment = fragment;
        this.members = members;
    }

    @Override
    public void onResult(boolean allowed) {
        if(allowed){
            fragment.requestCall(members);
        }else{

            // Unlike the camera-denied dialog, this one offers no way to continue, and touching
            // outside does not dismiss it.
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(fragment.context).create();
            dialogBuilder.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
            dialogBuilder.setSingleButton(fragment.getString(R.string.kc_goto_set),new RecordAudioSettingsClickListener(this));
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
