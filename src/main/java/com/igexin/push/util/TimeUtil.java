package com.igexin.push.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.igexin.push.config.Config;
import com.igexin.push.core.PushConstants;

import java.util.Calendar;

/** Time windows of the push SDK. */
public class TimeUtil {
    /** True inside the daily window (Config.windowStartHour for Config.windowHours hours). */
    public static boolean isInWindow(long time) {
        if (Config.windowHours == 0) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int end = Config.windowStartHour + Config.windowHours;
        return end > 24
            ? hour >= Config.windowStartHour || hour < end - 24
            : hour >= Config.windowStartHour && hour < end;
    }

    /** Quiet time is outside the daily window, or before Config.windowUntil. */
    public static boolean isQuietTime(long time) {
        return time < Config.windowUntil || !isInWindow(time);
    }

    public static boolean isConnectable() {
        if (PushConstants.appContext == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) PushConstants.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
