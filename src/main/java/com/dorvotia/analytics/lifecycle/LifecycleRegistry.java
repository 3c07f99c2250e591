/*
 * Static entry points into the lifecycle singleton. registerLifecycle hooks LifecycleDispatcher
 * into an Application's activity callbacks, and registerListener and unregisterListener add or
 * remove listeners on it. Null arguments are ignored.
 */
package com.dorvotia.analytics.lifecycle;

import android.annotation.TargetApi;
import android.app.Application;
import android.os.Build;

public class LifecycleRegistry {

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void registerListener(ActivityLifecycleListener listener) {
        // Listeners can be added before or after registerLifecycle, but they receive nothing until
        // the dispatcher is registered with an Application.
        if(listener != null) {
            LifecycleDispatcher.getInstance().addListener(listener);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void unregisterListener(ActivityLifecycleListener listener) {
        if(listener != null) {
            LifecycleDispatcher.getInstance().removeListener(listener);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void registerLifecycle(Application application) {
        if(application != null) {
            // Activities started before this call are not counted, so their later stops lower
            // startedCount without a matching start.
            application.registerActivityLifecycleCallbacks(LifecycleDispatcher.getInstance());
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void unregisterLifecycle(Application application) {
        if(application != null) {
            application.unregisterActivityLifecycleCallbacks(LifecycleDispatcher.getInstance());
        }
    }

}
