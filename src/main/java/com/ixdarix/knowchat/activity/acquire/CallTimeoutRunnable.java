/*
 * Runs when a call takes too long to set up: it shows the call-build overtime message as a toast
 * and then ends the call through finishCall(true), in that order.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Runnable for call timeout in the acquire success activity.
 */
class CallTimeoutRunnable implements Runnable {
    final AcquireSuccessActivity activity;

    CallTimeoutRunnable(AcquireSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_call_build_overtime));
        activity.finishCall(true);
    }
}
