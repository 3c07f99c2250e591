package com.ixdarix.knowchat.utils;

import java.util.concurrent.TimeUnit;

public final class TimeUtils {

    private TimeUtils() {
    }

    /** True when the two times, in the given unit, lie more than one day apart (either order). */
    public static boolean isDiffOverOneDay(long time1, long time2, TimeUnit unit) {
        return Math.abs(unit.toMillis(time1) - unit.toMillis(time2)) > TimeUnit.DAYS.toMillis(1);
    }
}
