/*
 * Restores the host activity's window to resize for the keyboard and keep it hidden, undoing the
 * mode set while the count dialog was open.
 */
package com.ixdarix.knowchat.activity.gift;

import android.app.Activity;
import android.view.WindowManager;

/**
 * 重置软键盘 Runnable
 */
class SoftInputResetRunnable implements Runnable{

    final InputDismissListener listener;

    SoftInputResetRunnable(InputDismissListener inputDismissListener) {
        this.listener = inputDismissListener;
    }

    @Override
    public void run() {
        try {
            Activity activity = (Activity) listener.fragment.activityContext;
            // Any exception, such as a context that is not an Activity, is swallowed and the mode
            // stays unchanged.
            activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        } catch (Exception e) {}
    }
}
