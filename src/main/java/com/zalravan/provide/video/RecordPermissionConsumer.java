package com.zalravan.provide.video;

import com.ixdarix.knowchat.utils.permission.PermissionUtils;
import com.ixdarix.meeu.R;

import io.reactivex.functions.Consumer;

/**
 * Result of the microphone request made when the silent call is answered: a grant goes on to the
 * camera request, a denial offers ending the dial or opening the app settings.
 */
class RecordPermissionConsumer implements Consumer<Boolean> {
    final NimVideoDialerActivity activity;

    RecordPermissionConsumer(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean granted) throws Exception {
        if (granted) {
            activity.requestCameraPermission();
        } else {
            PermissionUtils.showConfirmDialog(activity.appContext, R.string.kc_recordaudio_permission_denied,
                    R.string.kc_cancel, new DialerPermissionClickListener(this),
                    R.string.kc_goto_set, new DialerDefaultActionClickListener(this));
        }
    }
}
