/*
 * Screen-size and unit-conversion helpers backed by static caches. Width, height and density are
 * filled either eagerly by initScreenSize or lazily the first time a getter or conversion sees a
 * non-positive value. After that, calls return the cached numbers even if the display
 * configuration changes. Status bar height is read through reflection on the platform's internal
 * dimension class.
 */
package com.ixdarix.knowchat.utils;

import android.content.Context;

import java.lang.reflect.Field;

public class DisplayUtil {

    /**
     * Zero until initScreenSize or the first getter call, and writable from outside because the
     * fields are public.
     */
    public static int screenWidth, screenHeight;

    public static float density;

    public static void initScreenSize(Context cxt) {
        screenWidth = cxt.getResources().getDisplayMetrics().widthPixels;
        screenHeight = cxt.getResources().getDisplayMetrics().heightPixels;
    }

    public final static int getScreenHeight(Context context) {
        if (screenHeight <= 0) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    public final static int getScreenWidth(Context context) {
        if (screenWidth <= 0) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public static int dipToPx(Context context, float dipValue) {
        if (density <= 0)
            density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for non-negative input: 10 dp at
        // density 2.75 gives 27.5 + 0.5, truncated to 28 px.
        return (int) (dipValue * density + 0.5f);
    }

    public static int pxToDip(Context context, float pxValue) {
        if (density <= 0)
            density = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 28 px at density 2.75 gives 10.18 + 0.5, truncated
        // to 10 dp.
        return (int) (pxValue / density + 0.5f);
    }

    public static int pxToSp(Context context, float pxValue) {
        // scaledDensity is read fresh on each call rather than cached like density.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static int spToPx(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    // 获取可见屏幕高度，去除statusbar
    public final static int getVisibleScreenHeight(Context context) {
        int res = getScreenHeight(context);
        try {
            // The internal R$dimen class exposes status_bar_height as a static int resource id,
            // which is turned into pixels through the context's resources.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            int statusbarHeight = context.getResources().getDimensionPixelSize(x);
            res -= statusbarHeight;
        } catch (Exception e) {
            // On any reflection failure nothing is subtracted and the full screen height is
            // returned.
            e.printStackTrace();
            res -= 0;
        }

        return res;
    }

    // 通过反射读取状态栏高度，读取失败时返回0
    public final static int getStatusBarHeight(Context context) {
        int res = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            int statusbarHeight = context.getResources().getDimensionPixelSize(x);
            res = statusbarHeight;
        } catch (Exception e) {
            e.printStackTrace();
            res = 0;
        }

        return res;
    }
}
