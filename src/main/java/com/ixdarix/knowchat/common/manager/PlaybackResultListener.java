package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.callback.BooleanSubscriber;

class PlaybackResultListener extends BooleanSubscriber {
    final CallPermissionHelper controller;

    PlaybackResultListener(CallPermissionHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(boolean allGranted) {
        // When permission is granted and no callback is set, nothing happens; otherwise onExit
        // goes on to the voice call. A denial always shows the audio dialog.
        if (allGranted) {
            if (controller.callback != null) {
                controller.callback.onExit();
            }
        } else {
            controller.showAudioDeniedDialog();
        }
    }
}
