/*
 * Counts down the silent-call fragment's auto-answer window: under dial plan A each tick shows the
 * seconds left, and at the end plan A answers the call while any other plan rejects it.
 */
package com.zalravan.provide;

import android.os.CountDownTimer;

class CallCountdownTimer extends CountDownTimer {

    final SilentCallFragment owner;

    CallCountdownTimer(SilentCallFragment owner, long millis, long countDownInterval) {
        super(millis, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (owner.isDialPlanA()) {
            // Integer division truncates, so 2999 ms left shows 2s.
            int second = (int) (millisUntilFinished / 1000);
            owner.autoAnswerTimeText.setText("（" + second + "s）后进入通话");
        }
    }

    @Override
    public void onFinish() {
        if (owner.isDialPlanA()) {
            owner.answerCall();
        } else {
            owner.rejectCall();
        }
    }
}
