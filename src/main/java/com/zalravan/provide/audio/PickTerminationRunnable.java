/*
 * Runnable for a callee who declines. It sets isHangUp, which freezes CallTickHandler's call tick,
 * and plays the unable-to-answer sound. It always sends the PickTermination command.
 */
package com.zalravan.provide.audio;

class PickTerminationRunnable implements Runnable {
    final NimAudioDialerActivity activity;

    PickTerminationRunnable(NimAudioDialerActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.isHangUp = true;
        activity.playUnableAnswer();
        if (activity.dialingFragment != null && activity.dialingFragment.tipsText != null) {
            // The dial timeout is cancelled only when the tips view exists; otherwise it stays
            // scheduled.
            activity.mainHandler.removeCallbacks(activity.dialTimeoutTask);
            activity.dialingFragment.tipsText.setText("TA不方便接听");
        }
        activity.sendCallCommand("PickTermination");
    }
}
