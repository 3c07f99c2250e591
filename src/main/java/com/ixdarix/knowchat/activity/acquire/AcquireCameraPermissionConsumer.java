/*
 * Receives the camera-permission result as an RxJava consumer for an AcquireController. If access
 * is granted, it moves on to the audio-permission request. If it is denied, it shows a dialog that
 * cannot be dismissed by an outside touch, with its positive button wired to
 * CameraSettingsClickListener.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class AcquireCameraPermissionConsumer implements Consumer {
    final AcquireController owner;

    AcquireCameraPermissionConsumer(AcquireController owner) {
        this.owner = owner;
    }

    @Override
    public void accept(Object val) throws Exception {
        // The cast requires the upstream to emit a Boolean; any other type throws
        // ClassCastException here.
        onPermissionResult((Boolean)val);
    }

    public void onPermissionResult(Boolean granted) throws Exception {

        // Unboxing means a null result would throw NullPointerException rather than take the
        // denied branch.
        if (granted) {
            owner.requestAudioPermission();
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(owner.activity).create();
            builder.setTitleText(owner.activity.getString(R.string.kc_camera_permission_denied));
            builder.setPositiveButton(owner.activity.getString(R.string.kc_goto_set), new CameraSettingsClickListener(this));
            builder.setNegativeButton(null, null);
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
