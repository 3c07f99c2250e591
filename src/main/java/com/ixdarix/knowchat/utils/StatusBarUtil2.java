package com.ixdarix.knowchat.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/** Dark (or light) status bar icons, for a light status bar background. */
final class StatusBarUtil2 {

    private StatusBarUtil2() {
    }

    static void setStatusBarDarkIcon(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }
}
