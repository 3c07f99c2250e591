// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): a utility of the in-tree SDK copy.
package com.chuanglan.shanyan_sdk.utils;

import android.content.Context;
import android.widget.Toast;

public final class DensityUtils {
    private DensityUtils() {
    }

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
