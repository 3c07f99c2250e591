/*
 * Re-enables the income activity's navMore control on any dismissal of the dialog it is attached
 * to.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

class NoticeIncomeDismissListener implements DialogInterface.OnDismissListener{

    final NoticeIncomeActivity activity;

    NoticeIncomeDismissListener(NoticeIncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.navMore.setEnabled(true);
    }
}
