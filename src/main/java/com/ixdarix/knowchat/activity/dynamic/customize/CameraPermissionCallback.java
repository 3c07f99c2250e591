/*
 * Receives the result of the detail activity's camera permission request. When the permission is
 * granted, the flow moves on to the audio request. When it is denied, a dialog appears: its
 * negative button goes on to the audio step anyway, and its positive button opens the app
 * settings.
 */
package com.ixdarix.knowchat.activity.dynamic.customize;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.common.callback.BooleanSubscriber;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class CameraPermissionCallback extends BooleanSubscriber {

    final CustomizeDetailActivity activity;
    final MemberAlbum album;

    CameraPermissionCallback(CustomizeDetailActivity activity, MemberAlbum album) {
        this.activity = activity;
        this.album = album;
    }

    @Override
    public void onResult(boolean allowed) {
        if (allowed) {
            activity.checkAudioPermission(album);
        } else {
            CommonDialogBuilder dialog = new CommonDialogBuilder(activity.context).create();
            dialog.setTitleText(activity.getString(R.string.kc_camera_permission_denied));
            dialog.setNegativeButton(activity.getString(R.string.kc_continue_call), new ActivityContinueCallListener(this));
            dialog.setPositiveButton(activity.getString(R.string.kc_goto_set), new SettingsClickListener(this));
            // Touching outside does not close the dialog, so the user has to choose one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
