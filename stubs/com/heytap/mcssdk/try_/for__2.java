// Stand-in for the OPPO/Heytap push SDK (push service, not served): the SDK's log helper.
package com.heytap.mcssdk.try_;

import android.util.Log;

public final class for__2 {
    private for__2() {
    }

    /** Logs an error message. */
    public static void new__3(String message) {
        Log.e("mcssdk", String.valueOf(message));
    }
}
