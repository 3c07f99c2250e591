/*
 * Counts down and writes the remaining time, formatted as hours, minutes and seconds, into the
 * home fragment's countdown tip view on each tick.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.os.CountDownTimer;

import com.ixdarix.knowchat.utils.DateUtils;

//设置显示倒计时的文本框
class CountDownTextTimer extends CountDownTimer {
    final PersonHomeFragment fragment;

    CountDownTextTimer(PersonHomeFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division keeps whole seconds only, so 65,900 ms left is shown as 65 seconds.
        long time = millisUntilFinished / 1000;
        fragment.tipCountDown.setText(DateUtils.formatDurationHms((int) time));
    }

    @Override
    public void onFinish() {
    }
}
