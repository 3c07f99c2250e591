/*
 * Re-enables the activity's headSet view whenever the attached dialog is dismissed, whether by a
 * button, back or an outside touch.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

class NoticePersonDismissListener implements DialogInterface.OnDismissListener {

    final NoticePersonActivity activity;

    NoticePersonDismissListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.headSet.setEnabled(true);
    }
}
