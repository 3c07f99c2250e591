// Stand-in for the Baidu map SDK (not served): initialisation keeps the coordinate type only.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
