/*
 * Turns Android activity lifecycle callbacks into app-wide foreground and background events for a
 * list of listeners. Per-activity callbacks are forwarded to every listener unchanged.
 * onActivityStarted and onActivityStopped keep a count of started activities. When the count drops
 * to zero, a check is scheduled on TaskExecutor for one second later, and a start within that
 * second cancels it, so moving between activities does not look like leaving the app. Listener
 * callbacks run while holding listenersLock.
 */
package com.dorvotia.analytics.lifecycle;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.alibaba.mtl.log.task.TaskExecutor;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ScheduledFuture;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    private static LifecycleDispatcher instance;
    /**
     * Activities started but not yet stopped; reaching 0 is what schedules the delayed background
     * check.
     */
    private int startedCount;
    /**
     * Set on every start and cleared only by BackgroundCheckTask, so it stays true for the
     * one-second delay after the last stop.
     */
    private boolean isForeground;
    private ScheduledFuture<?> scheduledTask;
    private Object stateLock;
    private List<ActivityLifecycleListener> listeners;
    /**
     * Guards both list changes and every dispatch loop, so a listener must not add or remove
     * listeners from inside a callback while the list is being iterated.
     */
    private Object listenersLock;

    private LifecycleDispatcher() {
        this.startedCount = 0;
        this.isForeground = false;
        this.scheduledTask = null;
        this.stateLock = new Object();
        this.listeners = new LinkedList<ActivityLifecycleListener>();
        this.listenersLock = new Object();
    }

    public synchronized static LifecycleDispatcher getInstance() {
        if(instance == null) {
            instance = new LifecycleDispatcher();
        }

        return instance;
    }

    public void addListener(ActivityLifecycleListener listener) {
        if(listener != null) {
            synchronized (this.listenersLock) {
                this.listeners.add(listener);
            }
        }
    }

    public void removeListener(ActivityLifecycleListener listener) {
        if(listener != null) {
            synchronized (this.listenersLock) {
                this.listeners.remove(listener);
            }
        }
    }

    /**
     * Cancels the pending background check by the same task id 11 that onActivityStopped schedules
     * it with.
     */
    private void cancelDelayedTask() {
        synchronized (this.stateLock) {
            TaskExecutor.getInstance().cancel(11);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this.listenersLock) {
            for(ActivityLifecycleListener listener : listeners) {
                listener.onActivityCreated(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this.listenersLock) {
            for(ActivityLifecycleListener listener : listeners) {
                listener.onActivityDestroyed(activity);
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        synchronized (this.listenersLock) {
            for(ActivityLifecycleListener listener : listeners) {
                listener.onActivityPaused(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        synchronized (this.listenersLock) {
            for(ActivityLifecycleListener listener : listeners) {
                listener.onActivityResumed(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        synchronized (this.listenersLock) {
            for(ActivityLifecycleListener listener : listeners) {
                listener.onActivitySaveInstanceState(activity, outState);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Cancelling first stops a check scheduled by a just-stopped activity from firing after
        // this start.
        this.cancelDelayedTask();

        this.startedCount++;
        //如果已经在前台了，就不需要再启动了，对应的前后台状态切换由onStop来负责
        if(!isForeground) {
            synchronized (this.listenersLock) {
                for (ActivityLifecycleListener listener : listeners) {
                    listener.onForeground();
                }
            }
        }
        this.isForeground = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        this.startedCount--;
        // Only the stop that empties the count schedules a check; stops that leave other
        // activities started do nothing more.
        if(this.startedCount == 0) {
            //退到了后台，启动定时任务，如果1秒钟内没有onStart启动，那么就进入后台
            this.cancelDelayedTask();
            TaskExecutor.getInstance().schedule(11, new BackgroundCheckTask(), 1000L);
        }
    }

    private class BackgroundCheckTask implements Runnable {

        @Override
        public void run() {
            // Cleared before notifying so the next onActivityStarted reports onForeground again.
            isForeground = false;
            synchronized (listenersLock) {
                for(ActivityLifecycleListener listener : listeners) {
                    listener.onBackground();
                }
            }
        }
    }
}
