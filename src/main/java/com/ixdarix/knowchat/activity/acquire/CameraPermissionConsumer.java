/*
 * Handles the Boolean result of the camera permission request for the consume fragment. A grant
 * moves on to the audio permission request. A denial shows a dialog whose continue button also
 * requests audio and whose other button opens the app settings.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

/**
 * Consumer for the camera permission request result.
 */
class CameraPermissionConsumer implements Consumer {
    final ConsumeFragment fragment;

    CameraPermissionConsumer(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object object) throws Exception {
        handlePermissionResult((Boolean) object);
    }

    public void handlePermissionResult(Boolean result) throws Exception {
        // Auto-unboxing makes a null result throw NullPointerException here.
        if (result) {
            fragment.requestAudioPermission();
        } else {
            CommonDialogBuilder dialog = new CommonDialogBuilder(fragment.context).create();
            dialog.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            dialog.setNegativeButton(fragment.getString(R.string.kc_continue_call), new CameraRetryClickListener(this));
            dialog.setPositiveButton(fragment.getString(R.string.kc_goto_set), new PermissionSettingsClickListener(this));
            // Touching outside cannot dismiss the dialog, so the user has to choose one of its two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }
}
