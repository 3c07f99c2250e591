/*
 * Closes the dialer activity whenever the dialog it is attached to is dismissed, whether by a
 * button, the back key or code.
 */
package com.zalravan.provide.video;

import android.content.DialogInterface;

/**
 * 对话框关闭时结束页面
 */
class DialerDismissListener implements DialogInterface.OnDismissListener {
    final NimVideoDialerActivity activity;

    DialerDismissListener(NimVideoDialerActivity activity) {
        this.activity = activity;
    }

    /**
     * 对话框关闭时结束页面
     *
     * @param dialog dialog
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
