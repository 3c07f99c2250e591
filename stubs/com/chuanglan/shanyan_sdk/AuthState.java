// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): the shared state of the in-tree SDK copy (flags, timestamps and the caller's listeners).
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.callback.InputListener;
import com.chuanglan.shanyan_sdk.listener.SdkEventListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AuthState {
    private AuthState() {
    }

    /** Told of page actions (type, code, detail). */
    public interface ActionListener {
        void onAction(int type, int code, String detail);

        void report(int type, int code, String detail);
    }

    /** Told of a privacy clause click (type, name, url). */
    public interface PrivacyClickListener {
        void onClick(int type, String name, String url);

        void report(int type, String name, String url);
    }

    /** Told of a clause link click. */
    public interface LinkCallback {
        void notify(int type, String name, String url);
    }

    /** Told of page events (type, code, detail). */
    public interface EventListener {
        void onEvent(int type, int code, String detail);
    }

    /** Reports page events (type, code, detail). */
    public interface EventReporter {
        void report(int type, int code, String detail);
    }

    public static volatile ActionListener actionListener;
    public static volatile PrivacyClickListener privacyClickListener;
    public static volatile LinkCallback callback;
    public static volatile EventListener eventListener;
    public static volatile EventReporter reporter;
    public static volatile SdkEventListener authPageListener;
    public static volatile InputListener inputListener;

    public static final AtomicBoolean authAllowed = new AtomicBoolean(true);
    public static final AtomicBoolean asyncStartPending = new AtomicBoolean(false);
    public static final AtomicBoolean authRunning = new AtomicBoolean(false);
    public static final AtomicBoolean authStarted = new AtomicBoolean(false);
    public static final AtomicBoolean ctccFailed = new AtomicBoolean(false);
    public static final AtomicBoolean failed = new AtomicBoolean(false);
    public static final AtomicBoolean initRunning = new AtomicBoolean(false);
    public static final AtomicBoolean loginAborted = new AtomicBoolean(false);
    public static final AtomicBoolean loginRunning = new AtomicBoolean(false);
    public static final AtomicBoolean pendingReport = new AtomicBoolean(false);
    public static final AtomicBoolean phoneInfoRunning = new AtomicBoolean(false);
    public static final AtomicBoolean retryPending = new AtomicBoolean(false);
    public static final AtomicBoolean sessionAuthEnabled = new AtomicBoolean(false);
    /** 0 not initialized, 1 initializing, 2 initialized. */
    public static final AtomicInteger initState = new AtomicInteger(0);
    public static final AtomicInteger authStatus = new AtomicInteger(0);
    public static final AtomicInteger authSwitchState = new AtomicInteger(0);

    public static volatile boolean authPending;
    public static volatile boolean oneKeyLoginMode;
    public static volatile boolean useCtAuthCallback;
    public static volatile int sessionId;
    public static volatile int loginTypeId;
    public static volatile long lastAuthUptime;
    public static volatile long lastAuthWallTime;
    public static volatile long loginBaseTime;
    public static volatile long loginStartTime;
    public static volatile long loginClickTime;
    public static volatile long loginClickUptime;
    public static volatile long startTime;
    public static volatile long switchBeginTime;
}
