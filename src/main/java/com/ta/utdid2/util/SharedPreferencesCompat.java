/*
 * Commits SharedPreferences edits asynchronously through apply and ignores a null editor.
 */
package com.ta.utdid2.util;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPreferencesCompat {

    @TargetApi( Build.VERSION_CODES.GINGERBREAD )
    public static void apply( SharedPreferences.Editor editor ) {
        if ( editor != null ) {
            editor.apply();
        }
    }

}
