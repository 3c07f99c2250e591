/*
 * Runnable that clears the stored uuid, resets AuthState.initState to 0, raises the running
 * thread's priority and then starts a uuid-based initialization in SessionManager with the given
 * mode and the current uptime and wall-clock times.
 */
package com.chuanglan.shanyan_sdk.core;

import android.os.SystemClock;

import com.chuanglan.shanyan_sdk.AuthState;
import com.chuanglan.shanyan_sdk.login.SessionManager;
import com.chuanglan.shanyan_sdk.utils.ConfigReader;

/**
 * 清空 uuid 后以最高线程优先级发起初始化
 */
class UuidInitRunner implements Runnable {
    final LoginController owner;
    final int mode;

    UuidInitRunner(LoginController controller, int mode) {
        this.owner = controller;
        this.mode = mode;
    }

    @Override
    public void run() {
        // The uuid and initState are reset before init starts, so the init begins from a cleared
        // state.
        ConfigReader.putString(owner.context, "uuid", "");
        AuthState.initState.set(0);
        // -20 is the highest priority Process.setThreadPriority accepts. It applies to whichever
        // thread runs this and stays set on that thread afterwards.
        android.os.Process.setThreadPriority(-20);
        SessionManager.getInstance().startUuidInit(mode, SystemClock.uptimeMillis(), System.currentTimeMillis());
    }
}
