/*
 * Shows a tip on the dialer: it cancels the pending dial timeout callback, shows the message as a
 * 5000 ms toast, and copies it into the tips view when that view exists.
 */
package com.zalravan.provide.video;

import com.ixdarix.knowchat.utils.ToastUtils;

class ShowTipRunnable implements Runnable {

    final NimVideoDialerActivity dialer;
    final String message;

    ShowTipRunnable(NimVideoDialerActivity dialer, String message) {
        this.dialer = dialer;
        this.message = message;
    }

    @Override
    public void run() {
        // The null check lets the toast still appear when the handler is gone.
        if (dialer.uiHandler != null) {
            dialer.uiHandler.removeCallbacks(dialer.dialTimeoutTask);
        }
        ToastUtils.showToastTextWithDuration(dialer.appContext, message, 5000);
        if (dialer.priceViews != null && dialer.priceViews.tipsText != null) {
            dialer.priceViews.tipsText.setText(message);
        }
    }
}
