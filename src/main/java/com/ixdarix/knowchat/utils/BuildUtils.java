package com.ixdarix.knowchat.utils;

import android.os.Build;

public final class BuildUtils {

    private BuildUtils() {
    }

    /** True when the device brand is the given one, in any letter case. */
    public static boolean isBrand(String brand) {
        return brand != null && brand.equalsIgnoreCase(Build.BRAND);
    }
}
