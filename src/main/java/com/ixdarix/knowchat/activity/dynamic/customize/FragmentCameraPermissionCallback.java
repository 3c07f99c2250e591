/*
 * Receives the result of the fragment's camera permission request. When the permission is granted,
 * the flow moves on to the fragment's audio request. When it is denied, a dialog appears: its
 * negative button continues to the audio step anyway, and its positive button is handled by
 * CustomizeFragmentCopyClickListener.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class FragmentCameraPermissionCallback extends BooleanSubscriber {

    final CustomizeFragment fragment;
    final MemberAlbum album;

    FragmentCameraPermissionCallback(CustomizeFragment fragment, MemberAlbum album) {
        this.fragment = fragment;
        this.album = album;
    }

    @Override
    public void onResult(boolean allowed) {
        if (allowed) {
            fragment.requestAudioPermission(album);
        } else {
            // Uses the fragment's stored context, which is the host activity captured in
            // onViewCreated.
            CommonDialogBuilder dialog = new CommonDialogBuilder(fragment.context).create();
            dialog.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            dialog.setNegativeButton(fragment.getString(R.string.kc_continue_call), new FragmentContinueCallListener(this));
            dialog.setPositiveButton(fragment.getString(R.string.kc_goto_set), new CustomizeFragmentCopyClickListener(this));
            // Touching outside does not close the dialog, so one of the two buttons must be
            // chosen.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
