/*
 * When run, asks the dialer to query the charge status, passing the title and message captured at
 * construction.
 */
package com.zalravan.provide.video;

class DelayedTextRunnable implements Runnable {

    final NimVideoDialerActivity dialer;
    final String message;
    final String title;

    DelayedTextRunnable(NimVideoDialerActivity dialer, String title, String message) {
        this.dialer = dialer;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        dialer.queryChargeStatus(title, message);
    }
}
