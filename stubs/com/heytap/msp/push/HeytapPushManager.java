// Stand-in for the OPPO/Heytap push SDK (push service, not served): init keeps the context; there is no push server.
package com.heytap.msp.push;

import android.content.Context;

public final class HeytapPushManager {
    private static Context context;

    private HeytapPushManager() {
    }

    public static void init(Context ctx, boolean debug) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
