/*
 * RxJava error consumer for the dialer's permission request; the value is cast to Throwable and
 * passed to handlePermissionError, whose body is empty.
 */
package com.zalravan.provide.video;

import io.reactivex.functions.Consumer;

class PermissionErrorConsumer implements Consumer {

    final NimVideoDialerActivity dialer;

    PermissionErrorConsumer(NimVideoDialerActivity dialer) {

        this.dialer = dialer;
    }

    @Override
    public void accept(Object throwable) throws Exception {
        handlePermissionError((Throwable) throwable);
    }

    public void handlePermissionError(Throwable throwable) throws Exception {
    }
}
