/*
 * Callback contract for LifecycleDispatcher, which forwards each activity lifecycle event and adds
 * app-wide foreground and background events.
 */
package com.dorvotia.analytics.lifecycle;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleListener {
    /**
     * Called only on a move from background to foreground, not on every activity start.
     */
    void onForeground();
    void onBackground();
    void onActivityCreated(final Activity activity, final Bundle savedInstanceState);
    void onActivityDestroyed(final Activity activity);
    void onActivityPaused(final Activity activity);
    void onActivityResumed(final Activity activity);
    void onActivitySaveInstanceState(final Activity activity, final Bundle outState);
    void onActivityStopped(final Activity activity);
    void onActivityStarted(final Activity activity);
}
