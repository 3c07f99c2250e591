/*
 * Drives the resend countdown on SmsCodeFragment: each tick writes the remaining whole seconds to
 * countDownText, and finishing shows the resend button.
 */
package com.ixdarix.knowchat.group.sms.code;

import android.os.CountDownTimer;

class CodeCountDownTimer extends CountDownTimer {

    final SmsCodeFragment owner;

    CodeCountDownTimer(SmsCodeFragment owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);

        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the remainder, so 59,400 ms left shows "59".
        owner.countDownText.setText(String.valueOf(millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        owner.showResendButton();
    }
}
