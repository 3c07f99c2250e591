/*
 * Success callback created by DialerDelayedRequestRunnable; when the face detection update reports
 * success, it sets beautyEnabled on that runnable's picker activity.
 */
package com.zalravan.provide.video;

import com.zalravan.common.SuccessCallback;

/**
 * 成功后设置标志
 */
class DialerSuccessCallback implements SuccessCallback {
    final DialerDelayedRequestRunnable parent;

    DialerSuccessCallback(DialerDelayedRequestRunnable dialerRequestRunnable) {
        this.parent = dialerRequestRunnable;
    }

    /**
     * 成功后设置标志
     */
    @Override
    public void onSuccess() {
        parent.activity.beautyEnabled = true;
    }
}
