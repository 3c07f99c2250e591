/*
 * Receives the audio permission result for one partition config. A grant starts the call for that
 * config on the fragment. A denial shows a single-button dialog whose button leads the user to the
 * app settings.
 */
package com.ixdarix.knowchat.group.consume;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

import io.reactivex.functions.Consumer;

/**
 * 语音权限回调
 *
 */
class PermissionConsumer implements Consumer<Boolean> {

    final ConsumeFragment fragment;

    final CallPartitionConfig config;

    PermissionConsumer(ConsumeFragment fragment,
                       CallPartitionConfig config) {
        this.fragment = fragment;
        this.config = config;
    }

    @Override
    public void accept(Boolean aBoolean) throws Exception {
        if (aBoolean) {
            fragment.startCall(config);
        } else {
            final CommonDialogBuilder builder = new CommonDialogBuilder(fragment.context).create();
            builder.setTitleText(fragment.getString(R.string.kc_recordaudio_permission_denied));
            builder.setSingleButton(fragment.getString(R.string.kc_goto_set), new PermissionSettingsClickListener(this));
            // Touching outside won't dismiss the dialog, leaving the settings button as its
            // visible action.
            builder.setCanceledOnTouchOutside(false);
            builder.show();
        }
    }
}
