// Stand-in for the China Unicom one-key login SDK, older edition (com.sdk, sign-in, not served): cache helper; nothing is cached here.
package com.sdk.base.api;

import android.content.Context;

public final class ToolUtils {
    private ToolUtils() {
    }

    public static void clearCache(Context context) {
    }
}
