/*
 * Receives the result of the record-audio permission request made from the detail activity for one
 * album. When permission is granted, it starts the video call with that album on the activity.
 * When it is refused, it builds a dialog that cannot be dismissed by touching outside. The
 * dialog's single button, a CustomizeDetailRecordClickListener, reaches the activity through this
 * callback and opens app settings.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CustomizeRecordPermissionCallback extends BooleanSubscriber {
    final CustomizeDetailActivity activity;
    final MemberAlbum album;

    CustomizeRecordPermissionCallback(CustomizeDetailActivity activity, MemberAlbum album) {
        this.activity = activity;
        this.album = album;
    }

    @Override
    public void onResult(boolean granted) {
        // The album captured in the constructor decides whom the call goes to, so each permission
        // request needs its own instance.
        if (granted) {
            // 录音权限已获取
            activity.startVideoCall(album);
        } else {
            // 录音权限被拒绝
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(activity.context).create();
            dialogBuilder.setTitleText(activity.getString(R.string.kc_recordaudio_permission_denied));
            // Passing this lets the button listener reach activity.context through the callback's
            // activity field.
            dialogBuilder.setSingleButton(activity.getString(R.string.kc_goto_set), new CustomizeDetailRecordClickListener(this));
            // With outside touches disabled, the only way out of the dialog is the settings
            // button.
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
