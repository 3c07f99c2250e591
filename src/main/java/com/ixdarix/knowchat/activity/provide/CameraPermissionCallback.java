/*
 * Receives the camera permission result for one album. When permission is granted, it goes
 * straight to the fragment's audio permission request. When it is denied, it shows a dialog with
 * two buttons: one continues to that same audio request and the other runs a settings action. Both
 * button listeners share this callback's fragment and album.
 */
package com.ixdarix.knowchat.activity.provide;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/** 相机权限请求结果回调 */
class CameraPermissionCallback extends BooleanSubscriber {
    final BaseProvideFragment fragment;
    final MemberAlbum album;

    CameraPermissionCallback(BaseProvideFragment fragment, MemberAlbum album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            fragment.requestAudioPermission(album);
        } else {
            final BaseProvideFragment fragment = this.fragment;
            final CommonDialogBuilder dialog = new CommonDialogBuilder(fragment.context).create();
            dialog.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            // Even after the denial, this button continues to the audio permission request through
            // AlbumRetryClickListener.
            dialog.setNegativeButton(fragment.getString(R.string.kc_continue_call), new AlbumRetryClickListener(this));
            dialog.setPositiveButton(fragment.getString(R.string.kc_goto_set), new ContentActionClickListener(this));
            // Touching outside does not close the dialog, so the user has to pick one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
