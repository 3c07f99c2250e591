package com.ixdarix.knowchat.group.consume;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

/**
 * Receives the camera permission result from RxPermissions for one tapped config. A grant moves
 * straight on to the audio permission request. A denial shows a dialog that offers to continue the
 * call anyway or to open settings. The two dialog button listeners read this object's fragment and
 * config fields.
 */
class PermissionResultConsumer implements Consumer {


    final ConsumeFragment fragment;
    final CallPartitionConfig config;

    PermissionResultConsumer(ConsumeFragment fragment, CallPartitionConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void accept(Object o) throws Exception {
        // RxPermissions emits a Boolean for the request, so the cast matches what
        // checkCameraPermission subscribes to.
        onPermissionResult((Boolean) o);
    }

    public void onPermissionResult(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            fragment.checkAudioPermission(config);
        } else {
            CommonDialogBuilder commonDialogBuilder = new CommonDialogBuilder(fragment.context).create();
            commonDialogBuilder.setTitleText(fragment.getString(R.string.kc_camera_permission_denied));
            // Continue skips camera access and asks only for audio with the same config.
            commonDialogBuilder.setNegativeButton(fragment.getString(R.string.kc_continue_call), new ContinueCallClickListener(this));
            commonDialogBuilder.setPositiveButton(fragment.getString(R.string.kc_goto_set), new OpenSettingsClickListener(this));
            // Touches outside the dialog do not close it, so the choice comes from one of the two
            // buttons.
            commonDialogBuilder.setCanceledOnTouchOutside(false);
            commonDialogBuilder.show();
        }
    }
}
