/*
 * When the dialog is dismissed, whichever way it was closed, re-enables the NoticeVideoActivity's
 * navMoreView so that it accepts presses again.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

class DismissEnableListener implements DialogInterface.OnDismissListener{
    final NoticeVideoActivity activity;

    DismissEnableListener(NoticeVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.navMoreView.setEnabled(true);
    }
}
