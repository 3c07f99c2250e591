/*
 * Deferred toast: the message and code are fixed at construction and shown when the runnable runs,
 * with code passed as the duration argument of showToastTextWithDuration.
 */
package com.zalravan.provide;

import com.ixdarix.knowchat.utils.ToastUtils;

class ToastRunnable implements Runnable {
    final NimIncomingReceivedActivity activity;
    final String message;
    final int code;

    ToastRunnable(NimIncomingReceivedActivity activity, String message, int code) {
        this.activity = activity;
        this.message = message;
        this.code = code;
    }

    @Override
    public void run() {
        ToastUtils.showToastTextWithDuration(activity.context, message, code);
    }
}
