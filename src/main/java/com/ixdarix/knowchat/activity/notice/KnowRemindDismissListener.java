/*
 * Runs when the dialog it is attached to is dismissed and re-enables the activity's navMore view
 * so it can be pressed again.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

class KnowRemindDismissListener implements DialogInterface.OnDismissListener {

    final NoticeKnowRemindActivity activity;

    KnowRemindDismissListener(NoticeKnowRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.navMore.setEnabled(true);
    }

}
