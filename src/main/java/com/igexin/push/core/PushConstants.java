package com.igexin.push.core;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.TimerTask;

/** Process-wide state and keys of the push SDK copy. */
public class PushConstants {
    public static final String APP_ID = "";
    public static final String DEFAULT_SERVICE_NAME = "com.igexin.sdk.GTIntentService";
    /** Keys of the SDK's own stored values. */
    public static final String KEY = "igexin-config-key";
    public static final String ENCRYPT_KEY = "igexin-payload-key";
    public static String encryptKey = KEY;
    public static final byte[] K = "igexin-log-key-1".getBytes();

    public static Context context;
    public static Context appContext;
    public static String pkgName = "";
    public static String baseId = "";
    public static String baseKey = "";
    public static String clientId = "";
    public static String sessionKey = "";
    public static String lastVersion;
    public static String dataDir = "";
    public static String logFileName = "";
    public static String detectHost = "";
    public static int detectPort = 80;

    public static volatile boolean isOnline;
    public static volatile boolean networkReady;
    public static volatile boolean appActive;
    public static volatile boolean screenOn = true;
    public static volatile boolean socketEnabled = true;
    public static volatile boolean heartbeatResetEnabled;
    public static volatile long lastHeartbeat;
    public static volatile long nextDelay;

    /** Flags stored in the SDK's table, written as text. */
    public static String stateFlag = "0";
    public static String strictFlag = "false";
    public static String nativeFlag = "false";
    public static String publicFlag = "false";
    public static boolean interfaceFlag;
    public static boolean defaultFlag;
    public static boolean continueFlag;
    public static boolean volatileFlag;

    /** Resend timers by device id. */
    public static final Map<String, TimerTask> timerTasks = new HashMap<>();
}
