/*
 * Re-enables the activity's more view whenever the dialog closes, whether through a button, the
 * back key or an outside touch.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

class NoticeDynamicDismissListener implements DialogInterface.OnDismissListener{

    final NoticeDynamicActivity activity;

    NoticeDynamicDismissListener(NoticeDynamicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.moreView.setEnabled(true);
    }
}
