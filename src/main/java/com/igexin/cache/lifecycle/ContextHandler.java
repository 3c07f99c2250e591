/*
 * Callbacks that a component implements to react to reset, refresh, update, start and stop for a
 * Context.
 */
package com.igexin.cache.lifecycle;

import android.content.Context;

public interface ContextHandler {
    String getName(Context context);
    void onReset(Context context);
    void onRefresh(Context context);
    void onUpdate(Context context, int first, int second);
    void onStart(Context context);
    void onStop(Context context);
}
