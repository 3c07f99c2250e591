/*
 * Shows toasts by text or resource id, either LENGTH_LONG or a given duration. Below Android O, it
 * first swaps the handler inside the toast's internal mTN object for a SafeHandler built around
 * the original. The two reflected fields are looked up once in the static block and reused for
 * every toast. If that lookup or the swap throws, the exception is swallowed and the toast shows
 * with its own handler.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.ixdarix.knowchat.common.handler.SafeHandler;

import java.lang.reflect.Field;

/**
 * 注册安全的 {@link Toast}
 */
public class SafeToast {

    private static Field tnField;

    private static Field handlerField;

    static {
        try {
            tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            // mHandler is looked up on the declared type of mTN, so this relies on the platform's
            // private Toast layout.
            handlerField = tnField.getType().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
        } catch (Exception e) {

        }
    }

    private static void hookHandler(Toast toast) {
        try {
            // If the static lookup failed, tnField is null and this throws; the catch below then
            // leaves the toast unchanged.
            Object tnObject = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tnObject);
            handlerField.set(tnObject, new SafeHandler(preHandler));
        } catch (Exception e) {

        }
    }

    public static void showToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        // The hook applies only below API 26 (O); newer versions show the toast untouched.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hookHandler(toast);
        }
        toast.show();
    }

    public static void showToastWithDuration(Context context, String text, int duration) {
        Toast toast;
        // Durations of zero or less fall back to LENGTH_LONG, so passing Toast.LENGTH_SHORT (which
        // is 0) also gives a long toast.
        if (duration > 0) {
            toast = Toast.makeText(context, text, duration);
        } else {
            toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hookHandler(toast);
        }
        toast.show();
    }

    public static void showToastRes(Context context, @StringRes int textRes) {
        Toast toast = Toast.makeText(context, textRes, Toast.LENGTH_LONG);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hookHandler(toast);
        }
        toast.show();
    }

    public static void showToastResWithDuration(Context context, @StringRes int textRes, int duration) {
        Toast toast;
        // Same fallback as showToastWithDuration: values of zero or less, LENGTH_SHORT included,
        // become LENGTH_LONG.
        if (duration > 0) {
            toast = Toast.makeText(context, textRes, duration);
        } else {
            toast = Toast.makeText(context, textRes, Toast.LENGTH_LONG);
        }
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            hookHandler(toast);
        }
        toast.show();
    }
}
