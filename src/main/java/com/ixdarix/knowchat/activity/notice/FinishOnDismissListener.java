/*
 * Closes the PaidImageShowActivity as soon as the dialog this listener is attached to is
 * dismissed, whichever way it was closed.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener{
    final PaidImageShowActivity activity;

    FinishOnDismissListener(PaidImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
