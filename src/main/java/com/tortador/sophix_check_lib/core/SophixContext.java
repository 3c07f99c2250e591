/*
 * Static holders for a Context and a Handler; getContext returns null until setContext is called.
 */
package com.tortador.sophix_check_lib.core;

import android.content.Context;
import android.os.Handler;

public class SophixContext {
    public static Context context=null;
    /**
     * Has no accessor here; code reads and writes the field directly.
     */
    public static Handler handler;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        SophixContext.context = context;
    }
}
