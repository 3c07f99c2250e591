/*
 * Callback contract covering activity lifecycle, options-menu, key, intent and configuration
 * events, along with service-style bind, start-command and destroy calls. It also includes a
 * context-ready check that returns a boolean. Each activity callback receives the activity it
 * concerns. Nothing in the interface sets the order in which these calls arrive.
 */
package com.igexin.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.Menu;

public interface ActivityCallbacks {
    void onActivityCreated(Activity activity);
    void onActivityStarted(Activity activity);
    void onActivityResumed(Activity activity);
    void onActivityPaused(Activity activity);
    void onActivityDestroyed(Activity activity);

    /**
     * Returns the binder for a bind request; the Intent parameter is named s.
     */
    IBinder onBind(Intent s);
    int onStartCommand(Intent intent, int i, int j);
    void onDestroy();

    boolean onActivityCreateOptionsMenu(Activity activity, Menu menu);
    boolean onActivityKeyDown(Activity activity, int keyCode, KeyEvent event);

    void onActivityIntent(Activity activity, Intent intent);
    void onActivityNewIntent(Activity activity, Intent intent);
    /**
     * Unlike the lifecycle callbacks, this one takes no activity and reports its outcome as a
     * boolean.
     */
    boolean onContextReady(Context context);
    void onActivityConfigurationChanged(Activity activity, Configuration configuration);
}
