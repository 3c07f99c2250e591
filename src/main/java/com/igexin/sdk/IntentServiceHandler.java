/*
 * Handler that processes GTIntentService intents on the thread of the looper it is given, stopping
 * the service after each one.
 */
package com.igexin.sdk;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class IntentServiceHandler extends Handler {
    final GTIntentService intentService;

    IntentServiceHandler(GTIntentService intentService, Looper looper) {
        super(looper);
        this.intentService = intentService;
    }

    @Override
    public void handleMessage(Message msg) {
        intentService.handleIntent((Intent) msg.obj);
        // arg1 is passed to stopSelf only after the intent has been handled, so every sender must
        // put its value there.
        intentService.stopSelf(msg.arg1);
    }
}
