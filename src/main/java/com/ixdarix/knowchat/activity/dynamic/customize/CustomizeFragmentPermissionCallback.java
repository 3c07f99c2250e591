/*
 * Receives the result of the record-audio permission request made from the customize fragment for
 * one album. When permission is granted, it starts the video call with that album. When it is
 * refused, it shows a non-dismissable dialog whose only button, a
 * CustomizeFragmentRecordClickListener, leads to the app settings.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CustomizeFragmentPermissionCallback extends BooleanSubscriber {
    final CustomizeFragment fragment;
    final MemberAlbum album;

    CustomizeFragmentPermissionCallback(CustomizeFragment fragment, MemberAlbum album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onResult(boolean granted) {
        // The album stored at construction is the one the call is started for, so each permission
        // request needs its own callback instance.
        if (granted) {
            // 录音权限已获取
            fragment.startVideoCall(album);
        } else {
            // 录音权限被拒绝
            CommonDialogBuilder dialogBuilder = new CommonDialogBuilder(fragment.context).create();
            dialogBuilder.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
            dialogBuilder.setSingleButton(fragment.getString(R.string.kc_goto_set), new CustomizeFragmentRecordClickListener(this));
            // With outside touches disabled, the only way out of the dialog is its single settings
            // button.
            dialogBuilder.setCanceledOnTouchOutside(false);
            dialogBuilder.show();
        }
    }
}
