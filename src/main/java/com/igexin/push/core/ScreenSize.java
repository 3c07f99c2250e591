package com.igexin.push.core;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The screen size, taken from the first activity attached. */
public class ScreenSize {
    private static ScreenSize instance;
    private int width;
    private int height;

    public static synchronized void init() {
        if (instance == null) {
            instance = new ScreenSize();
        }
    }

    public static synchronized ScreenSize getInstance() {
        init();
        return instance;
    }

    public void attachActivity(Activity activity) {
        if (activity == null || this.width != 0) {
            return;
        }
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        this.width = metrics.widthPixels;
        this.height = metrics.heightPixels;
    }
}
