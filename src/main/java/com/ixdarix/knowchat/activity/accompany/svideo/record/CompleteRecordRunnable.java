package com.ixdarix.knowchat.activity.accompany.svideo.record;

import com.ixdarix.knowchat.utils.Logger;

/**
 * Carries the recorder's completion result into the activity.
 */
class CompleteRecordRunnable implements Runnable {

    final RecordCallbackAdapter owner;
    final boolean validClip;
    final long duration;

    CompleteRecordRunnable(RecordCallbackAdapter owner, boolean validClip, long duration) {

        this.owner = owner;
        this.validClip = validClip;
        this.duration = duration;
    }

    @Override
    public void run() {

        Logger.info("RecordCallBack onComplete validClip=" + validClip);
        owner.activity.updateDuration(validClip, duration);
        // savingPart is cleared only after updateDuration, so it is still true while that method
        // runs.
        owner.activity.savingPart = false;
    }
}
