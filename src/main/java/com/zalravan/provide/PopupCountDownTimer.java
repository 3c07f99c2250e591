/*
 * Countdown that does nothing on each tick and, on finish, asks ProvideCallManager for a popup
 * call using the application context.
 */
package com.zalravan.provide;

import android.os.CountDownTimer;

import com.ixdarix.knowchat.activity.MyApplication;

final class PopupCountDownTimer extends CountDownTimer {

    PopupCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long l) {

    }

    @Override
    public void onFinish() {
        // cancelPopupCountdown sets isPopUp to 0, so a timer that still finishes after a cancel
        // makes no request.
        if (ProvideCallManager.freeDialTimeInfo == null || ProvideCallManager.freeDialTimeInfo.getIsPopUp() == 0) {
            return;
        }
        ProvideCallManager.requestPopupCall(MyApplication.getInstance());
    }
}
