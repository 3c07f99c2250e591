package com.ta.utdid2.util;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

public class SharedPreferencesCompat {

    @TargetApi( 9 )
    public static void apply( SharedPreferences.Editor editor ) {
        if ( editor != null ) {
            editor.apply();
        }
    }

}
