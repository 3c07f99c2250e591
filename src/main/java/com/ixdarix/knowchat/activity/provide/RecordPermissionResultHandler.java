/*
 * Receives the boolean result of a record-audio permission request. If it is granted, the handler
 * starts the order call for the stored album. If it is denied, it shows a dialog whose single
 * button opens the app settings.
 */
package com.ixdarix.knowchat.activity.provide;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * com.ixdarix.knowchat.activity.provide.RecordPermissionResultHandler
 * <br/>录音权限请求结果处理
 */
class RecordPermissionResultHandler extends BooleanSubscriber {
    final MemberAlbum album;
    final BaseProvideFragment fragment;
    RecordPermissionResultHandler(BaseProvideFragment fragment, MemberAlbum album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onResult(boolean value) {
        if (value) {
            fragment.startOrderCall(album);
        } else {
            // The handler passes itself to the button listener so that the listener can reach the
            // fragment's context.
            CommonDialogBuilder permissionDialog = new CommonDialogBuilder(fragment.context).create();
            permissionDialog.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
            permissionDialog.setSingleButton(fragment.getString(R.string.kc_goto_set), new PermissionSettingsClickListener(this));
            // A tap outside the dialog does not close it, which leaves the settings button as the
            // way on.
            permissionDialog.setCanceledOnTouchOutside(false);
            permissionDialog.show();
        }
    }
}
