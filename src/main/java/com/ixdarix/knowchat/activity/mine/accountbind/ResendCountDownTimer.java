/*
 * Countdown for the resend-code button on AuthCodeActivity. Each tick shows the remaining seconds.
 * When it finishes, the activity is attached as the button's click listener and the button gets a
 * bold, underlined dark-grey style with the resend text.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.CountDownTimer;

/** 重新发送验证码按钮倒计时 */
class ResendCountDownTimer extends CountDownTimer {
    final AuthCodeActivity activity;

    ResendCountDownTimer(AuthCodeActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        StringBuilder resendSb = new StringBuilder();
        // Integer division truncates the seconds: 59999 ms remaining shows "59s".
        resendSb.append(millisUntilFinished / 1000).append("s").append("后重发验证码");
        activity.resendButton.setText(resendSb.toString());
    }

    @Override
    public void onFinish() {
        activity.resendButton.setOnClickListener(activity);
        // setFlags replaces all of the paint's flags with the underline flag alone, rather than
        // adding it to the existing ones.
        activity.resendButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        activity.resendButton.setTextColor(Color.parseColor("#424242"));
        activity.resendButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        activity.resendButton.setText("重发验证码");
    }
}
