/*
 * Runnable that sets a duration on the activity's timeline view. The long is cast to int, so
 * values past Integer.MAX_VALUE wrap.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

class SetDurationTask implements Runnable {

    private final RecordCallbackAdapter holder;
    private final long duration;

    SetDurationTask(RecordCallbackAdapter callback, long duration) {
        holder = callback;
        this.duration = duration;
    }

    @Override
    public void run() {
        holder.activity.timelineView.setDuration((int) duration);
    }
}
