// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy (device and SIM facts, background runner).
package com.chuanglan.shanyan_sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class DeviceUtils {
    private static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor();

    private DeviceUtils() {
    }

    public static void runInBackground(Runnable task) {
        BACKGROUND.execute(task);
    }

    public static boolean hasPermissions(Context context) {
        return context != null
            && context.checkCallingOrSelfPermission(android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Context context, String[] permissions) {
        if (context instanceof Activity) {
            ((Activity) context).requestPermissions(permissions, 0);
        }
    }

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** A trace id for one request. */
    public static String getDeviceId(Context context) {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getDeviceInfo(Context context) {
        return getDeviceId(context);
    }

    public static String getImei(Context context) {
        return "";
    }

    public static String getImsi(Context context) {
        return "";
    }

    private static TelephonyManager telephony(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getSimOperator(Context context) {
        TelephonyManager tm = telephony(context);
        String op = tm == null ? null : tm.getSimOperator();
        return op == null ? "" : op;
    }

    public static String getSimSerial(Context context) {
        return "";
    }

    public static String getSimSerialNumber(Context context) {
        return getSimSerial(context);
    }

    /** CMCC, CUCC, CTCC from the SIM's operator code, else Unknown_Operator. */
    public static String getOperatorName(Context context) {
        String op = getSimOperator(context);
        switch (op) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CMCC";
            case "46001": case "46006": case "46009":
                return "CUCC";
            case "46003": case "46005": case "46011":
                return "CTCC";
            default:
                return "Unknown_Operator";
        }
    }

    public static String getOperatorType(Context context) {
        return getOperatorName(context);
    }
}
