/*
 * Handler on a looper chosen by the caller that turns each message into a SignalStrength update on
 * the owning SignalMonitor, on that looper's thread.
 */
package com.chuanglan.shanyan_sdk.login;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.SignalStrength;

class SignalStrengthHandler extends Handler {
    final SignalMonitor owner;

    SignalStrengthHandler(SignalMonitor owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message message) {
        // A message whose obj is not a SignalStrength throws ClassCastException here.
        this.owner.updateSignalStrength((SignalStrength) message.obj);
    }
}
