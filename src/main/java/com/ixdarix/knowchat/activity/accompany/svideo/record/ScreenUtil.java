package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.app.Activity;
import android.os.Build;

/**
 * Screen checks for the record screen.
 */
class ScreenUtil {

    /** The status bar is kept on screens with a display cutout, where full screen would hide content under it. */
    static boolean shouldKeepStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return activity.getWindowManager().getDefaultDisplay().getCutout() != null;
        }
        return false;
    }
}
