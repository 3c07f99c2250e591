/*
 * Ticks once a second on the counter's executor thread and, at exactly 60, hands over to
 * handleCallTimeout.
 */
package com.zalravan.provide;

import android.content.Context;

final class SecondCounterRunnable implements Runnable {


    final Context context;

    SecondCounterRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
       ProvideCallManager.elapsedSeconds++;
        // The equality test fires the timeout once per counting run, since startSecondCounter
        // restarts the count from zero.
        if ( ProvideCallManager.elapsedSeconds == 60) {
           ProvideCallManager.handleCallTimeout(context);
        }
    }
}
