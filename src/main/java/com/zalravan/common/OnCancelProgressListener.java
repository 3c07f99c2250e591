/*
 * Calls animateBottomMenu(1) when the progress dialog is cancelled, as the counterpart of the 0
 * passed on show; a plain dismiss() does not reach it.
 */
package com.zalravan.common;

import android.content.DialogInterface;

class OnCancelProgressListener implements DialogInterface.OnCancelListener {
    final VideoCallingFragment owner;

    OnCancelProgressListener(VideoCallingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        owner.animateBottomMenu(1);
    }
}
