/*
 * Singleton access point: getInstance returns the instance held by InstanceHolder, and
 * attachActivity hands the activity to the ScreenSize singleton.
 */
package com.igexin.sdk;

import android.app.Activity;

import com.igexin.push.core.ScreenSize;

public class PushHelper {
    PushHelper() {
    }

    public static PushHelper getInstance(){
        return InstanceHolder.INSTANCE;
    }

    public void attachActivity(Activity activity) {
        ScreenSize.getInstance().attachActivity(activity);
    }
}
