/*
 * Finishes the dialer activity whenever the attached dialog is dismissed, by a button, back press
 * or code.
 */
package com.zalravan.provide.audio;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {
    final NimAudioDialerActivity activity;

    FinishOnDismissListener(NimAudioDialerActivity activity){
        this.activity=activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.finish();
    }
}
