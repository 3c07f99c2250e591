/*
 * Continues the permission chain after the camera result for an AcquireFragment. If access is
 * granted, it requests the microphone next. If it is denied, it shows a dialog that cannot be
 * dismissed by an outside touch: the negative button is wired to StartCallClickListener and the
 * positive button to OpenTargetClickListener.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

class CameraThenAudioPermissionConsumer implements Consumer {
    final AcquireFragment fragment;

    CameraThenAudioPermissionConsumer(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Object val) throws Exception {
        // The cast requires the RxPermissions upstream to emit a Boolean.
        onPermissionResult((Boolean) val);
    }

    public void onPermissionResult(Boolean granted) throws Exception {

        if (granted) {
            // The microphone request runs only after camera access is granted, so the two system
            // prompts appear one after the other.
            fragment.requestAudioPermission();
        } else {
            CommonDialogBuilder builder = new CommonDialogBuilder(fragment.context).create();
            builder.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            // The negative button gets null text but a listener, so its behaviour comes from
            // StartCallClickListener.
            builder.setNegativeButton(null, new StartCallClickListener(CameraThenAudioPermissionConsumer.this));
            builder.setPositiveButton(fragment.getString(R.string.kc_goto_set),
                    new OpenTargetClickListener(CameraThenAudioPermissionConsumer.this));
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
