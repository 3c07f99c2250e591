package com.ixdarix.knowchat.common.manager;

import com.ixdarix.knowchat.common.callback.BaseSubscriber;

class PlaybackStateObserver extends BaseSubscriber {
    final CallPermissionHelper controller;

    PlaybackStateObserver(CallPermissionHelper controller) {
        this.controller = controller;
    }

    @Override
    public void onNext(Object value) {
        handleState((Integer) value);
    }

    /**
     * 2 means everything was granted (onEnter goes on to the video call), 1 shows the camera
     * dialog and 3 shows the audio dialog.
     * Other values do nothing, and a null callback skips the grant.
     */
    public void handleState(Integer inte) {
        if (inte.intValue() == 2) {
            if (controller.callback != null) {
                controller.callback.onEnter();
            }
        } else if (inte.intValue() == 1) {
            controller.showCameraDeniedDialog();
        } else if (inte.intValue() == 3) {
            controller.showAudioDeniedDialog();
        }
    }
}
