/*
 * Runs when the caller cancels: it shows a "cancelled" toast, turns off the activity's timeout
 * flag, marks the user idle and resets the call service.
 */
package com.zalravan.provide;

import com.ixdarix.knowchat.utils.ToastUtils;

class CancelledRunnable implements Runnable {
    final NimIncomingReceivedActivity activity;

    CancelledRunnable(NimIncomingReceivedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToastText(activity.context, "对方已取消");
        activity.timeoutEnabled = false;
        activity.setUserStatusIdle();
        activity.resetCallService();
    }
}
