/*
 * Timer that closes the gift box screen when its time runs out. Ticks do nothing, so only the
 * final callback matters.
 */
package com.ixdarix.knowchat.view.dialog;

import android.os.CountDownTimer;

class GiftBoxCountdownTimer extends CountDownTimer {

    final GiftBoxDialogActivity activity;

    GiftBoxCountdownTimer(GiftBoxDialogActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // Finishing the activity is the timer's only effect.
        activity.finish();
    }
}
