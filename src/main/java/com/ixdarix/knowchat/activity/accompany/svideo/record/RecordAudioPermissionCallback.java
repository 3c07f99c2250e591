/*
 * Consumer for a permission request result. A denial shows a failure toast and closes the
 * activity. A grant of the audio permission moves on to the camera step.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.Manifest;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

import io.reactivex.functions.Consumer;

class RecordAudioPermissionCallback implements Consumer {

    private final SVideoRecordActivity activity;
    private final String permission;

    RecordAudioPermissionCallback(SVideoRecordActivity activity, String permission) {
        this.activity = activity;
        this.permission = permission;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The emitted value must be a non-null Boolean; any other value fails the cast or the
        // unboxing.
        handlePermissionResult((Boolean) o);
    }

    public void handlePermissionResult(Boolean value) throws Exception {
        if (value) {
            // A grant for any other permission name, compared ignoring case, does nothing here.
            if (permission.equalsIgnoreCase(Manifest.permission.RECORD_AUDIO)) {
                // If the camera permission is already granted, it still goes through
                // requestRecordPermission for CAMERA; otherwise the camera permission dialog is
                // shown.
                if (activity.permissionRequester.isGranted(Manifest.permission.CAMERA)) {
                    activity.requestRecordPermission(Manifest.permission.CAMERA);
                } else {
                    activity.showCameraPermissionDialog();
                }
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_fail_request_permission);
            activity.finish();
        }
    }
}
