/*
 * Runs on the Timer's background thread and moves each tick onto the UI thread, where
 * ProgressUpdater reads the player and updates the view.
 */
package com.ixdarix.knowchat.group.sound.record;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {


    final SoundRecordCallback callback;

    ProgressTimerTask(SoundRecordCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.fragment.getActivity().runOnUiThread(new ProgressUpdater(this));
    }
}
