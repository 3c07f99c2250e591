/*
 * Starts SignalMonitor with the context given to LoginController.initSdk, which queues this
 * runnable as its last setup step.
 */
package com.chuanglan.shanyan_sdk.core;

import android.content.Context;

import com.chuanglan.shanyan_sdk.login.SignalMonitor;

class SecurityChecker implements Runnable {

    final LoginController owner;
    final Context context;

    SecurityChecker(LoginController owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    @Override
    public void run() {
        SignalMonitor.getInstance().startMonitoring(context);
    }
}
