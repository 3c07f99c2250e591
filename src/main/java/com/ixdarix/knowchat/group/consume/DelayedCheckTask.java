/*
 * Runs 15 seconds after a successful dial: it clears the audio state, then cancels the wait on the
 * callback's activity.
 */
package com.ixdarix.knowchat.group.consume;

class DelayedCheckTask implements Runnable {


    final ChatCallback chatCallback;

    DelayedCheckTask(ChatCallback chatCallback) {
        this.chatCallback = chatCallback;
    }

    @Override
    public void run() {
        chatCallback.waitActivity.clearAudioState();
        chatCallback.waitActivity.cancelWaiting();
    }
}
