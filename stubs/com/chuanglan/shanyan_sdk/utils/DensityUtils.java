// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
