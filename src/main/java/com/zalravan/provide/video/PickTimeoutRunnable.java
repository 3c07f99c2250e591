/*
 * Answer timeout task. It marks the dialer as hung up, plays the unable-to-answer tone and reports
 * PickTermination. Only when the tips view exists does it also cancel the pending dial timeout and
 * set the unavailable tip text.
 */
package com.zalravan.provide.video;

/**
 * 接听倒计时主任务
 */
class PickTimeoutRunnable implements Runnable {

    final NimVideoDialerActivity dialer;

    PickTimeoutRunnable(NimVideoDialerActivity dialer) {
        this.dialer = dialer;
    }

    @Override
    public void run() {
        dialer.hungUp = true;
        dialer.playUnableAnswerTone();
        if (dialer.priceViews != null && dialer.priceViews.tipsText != null) {
            dialer.uiHandler.removeCallbacks(dialer.dialTimeoutTask);
            dialer.priceViews.tipsText.setText("TA不方便接听");
        }
        dialer.reportDialState("PickTermination");
    }
}
