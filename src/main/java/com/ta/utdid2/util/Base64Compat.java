/*
 * Passes byte arrays straight to the Android Base64 encoder with the caller's flags.
 */
package com.ta.utdid2.util;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.Base64;

public class Base64Compat {

    @TargetApi( Build.VERSION_CODES.FROYO )
    public static String encodeToString( byte[] input, int flags ) {
        return Base64.encodeToString( input, flags );
    }

}
