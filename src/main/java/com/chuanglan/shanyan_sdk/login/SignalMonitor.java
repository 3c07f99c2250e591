package com.chuanglan.shanyan_sdk.login;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.concurrent.atomic.AtomicInteger;

/** Follows the cell signal strength on its own thread and keeps the latest level. */
public class SignalMonitor {
    private static final SignalMonitor INSTANCE = new SignalMonitor();
    HandlerThread monitorThread;
    Handler monitorHandler;
    final AtomicInteger pendingCount = new AtomicInteger(0);
    private volatile int level = -1;

    public static SignalMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void startMonitoring(Context context) {
        if (this.monitorThread != null) {
            return;
        }
        this.monitorThread = new HandlerThread("SignalMonitor");
        this.monitorThread.start();
        this.monitorHandler = new SignalStrengthHandler(this, this.monitorThread.getLooper());
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            tm.listen(new SignalStrengthListener(this), PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    void updateSignalStrength(SignalStrength signalStrength) {
        this.pendingCount.decrementAndGet();
        handleStrength(signalStrength);
    }

    void handleStrength(SignalStrength signalStrength) {
        if (signalStrength != null) {
            this.level = signalStrength.getLevel();
        }
    }
}
