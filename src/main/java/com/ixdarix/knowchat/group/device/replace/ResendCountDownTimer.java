/*
 * Drives the fragment's resend countdown: each tick writes the whole seconds left into the
 * countdown text, and finishing shows the resend link.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.os.CountDownTimer;

class ResendCountDownTimer extends CountDownTimer {

    final ReplaceDeviceFragment owner;

    ResendCountDownTimer(ReplaceDeviceFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division cuts off the remainder, so 59400 ms left shows as 59.
        owner.countDownText.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        owner.showResendButton();
    }
}
