/*
 * Detects when the app as a whole moves between foreground and background by counting started
 * activities, then notifies every registered ForegroundListener. Callbacks arrive only once the
 * shared instance is registered with the Application. The count rises in onActivityStarted and
 * falls in onActivityStopped. A notification fires only when the count reaches 1 or 0 and the flag
 * shows the opposite state.
 */
package com.ixdarix.knowchat.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public class AppForegroundObserver implements Application.ActivityLifecycleCallbacks {

    private int startedCount;
    private boolean foreground;
    /**
     * Used as a concurrent set where only the keys matter and the value is always 0. Its iterators
     * tolerate listeners being added or removed while a notification loop runs.
     */
    private ConcurrentHashMap<ForegroundListener, Integer> listeners = new ConcurrentHashMap<>();

    public static AppForegroundObserver getInstance() {
        return Holder.INSTANCE;
    }

    public void registerListener(final ForegroundListener listener, boolean register) {
        if (register) {
            if (listeners == null) {
                listeners = new ConcurrentHashMap<>();
            }
            listeners.put(listener, 0);
        } else {
            if (listeners != null) {
                listeners.remove(listener);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        // The flag is set true when the count drops to 0 and false when it rises to 1. Because it
        // starts false, the first start after launch sends no onEnterForeground; one is sent only
        // after onEnterBackground has run.
        if (foreground && startedCount == 1) {
            foreground = false;
            for (Iterator<ForegroundListener> it = listeners.keySet().iterator(); it.hasNext();) {
                ForegroundListener listener = it.next();
                listener.onEnterForeground();
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedCount--;
        if (!foreground && startedCount == 0) {
            foreground = true;
            for (Iterator<ForegroundListener> it = listeners.keySet().iterator(); it.hasNext();) {
                ForegroundListener listener = it.next();
                listener.onEnterBackground();
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public boolean isForeground() {
        return foreground;
    }

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that single creation thread safe.
     */
    public static class Holder {
        public static final AppForegroundObserver INSTANCE = new AppForegroundObserver();
    }

    public interface ForegroundListener {
        void onEnterForeground();
        void onEnterBackground();
    }
}
