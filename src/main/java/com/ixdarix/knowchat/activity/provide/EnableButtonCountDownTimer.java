/*
 * A countdown that ignores its ticks and, when the time runs out, re-enables the given ImageView
 * and sets its background to the rocket waiting drawable.
 */
package com.ixdarix.knowchat.activity.provide;

import android.os.CountDownTimer;
import android.widget.ImageView;

import com.ixdarix.knowchat.R;

/**
 * com.ixdarix.knowchat.activity.provide.EnableButtonCountDownTimer
 * <br/>设置按钮可用倒计时器
 */
class EnableButtonCountDownTimer extends CountDownTimer {

    final RocketFragment owner;
    final ImageView button;
    EnableButtonCountDownTimer(RocketFragment owner, long millisInFuture, long countDownInterval, ImageView button) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
        this.button = button;
    }

    /**
     * Left empty because only the end of the countdown changes the button.
     */
    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setBackgroundResource(R.drawable.rocket_waitting_anim);
    }
}
