/*
 * Forwards phone call state broadcasts to ObserverRegistry: ringing or off-hook sends true to
 * dispatchLocalIncoming, idle sends false, and a missing or other state sends nothing.
 */
package com.zalravan.common;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

public class PhoneStateChangedReceiver extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
        String stateStr = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
        // Putting the constant first keeps a null extra from throwing.
        if (TelephonyManager.EXTRA_STATE_RINGING.equals(stateStr) || TelephonyManager.EXTRA_STATE_OFFHOOK.equals(stateStr)){
            ObserverRegistry.getInstance().dispatchLocalIncoming(true);
        }else if (TelephonyManager.EXTRA_STATE_IDLE.equals(stateStr)) {
            ObserverRegistry.getInstance().dispatchLocalIncoming(false);
        }

    }
}
