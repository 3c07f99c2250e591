/*
 * RxJava error consumer for the dialer activity that drops every Throwable: accept forwards to
 * handleError, and handleError has an empty body, so nothing is logged and the activity is left
 * unchanged.
 */
package com.zalravan.provide.video;

import io.reactivex.functions.Consumer;

class DialerErrorConsumer implements Consumer<Throwable> {
    final NimVideoDialerActivity activity;

    DialerErrorConsumer(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 忽略错误
     *
     * @param throwable throwable
     * @throws Exception Exception
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        handleError(throwable);
    }

    public void handleError(Throwable throwable) throws Exception {
    }
}
