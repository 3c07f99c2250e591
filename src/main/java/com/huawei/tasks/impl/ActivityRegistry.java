package com.huawei.tasks.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.huawei.tasks.core.Dispatcher;

/** Clears a listener that was added for an activity once that activity is destroyed. */
final class ActivityRegistry {
    private ActivityRegistry() {
    }

    static void register(final Activity activity, final Dispatcher<?> dispatcher) {
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    dispatcher.clear();
                    destroyed.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }
}
