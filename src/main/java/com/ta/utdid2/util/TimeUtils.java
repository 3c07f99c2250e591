/*
 * Tells whether a timestamp lies within a given number of whole days before now.
 */
package com.ta.utdid2.util;

import android.util.Log;

public class TimeUtils {
    public static final String TAG = "com.ta.utdid2.if.do.goto";

    public static final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;

    public static boolean isWithinDays(long oldTimestamp, int days) {
        long currentTimestamp = System.currentTimeMillis();
        long timegap = currentTimestamp - oldTimestamp;
        // The division floors the gap, so with days = 2 a gap of 47 hours gives 1 and is true,
        // while 48 hours gives 2 and is false; a future timestamp gives a negative gap and is
        // always true.
        boolean result = timegap / ONE_DAY_MILLIS < days;

        if ( SystemPropertiesReflect.debugEnabled ) {
            Log.d( TAG, "" + result + "; " +
                    "oldTimestamp: " + oldTimestamp + "; " +
                    "currentTimestamp" + System.currentTimeMillis() );
        }
        return result;
    }

}
