/*
 * Calls VideoCallingFragment.animateBottomMenu(0) as soon as the progress dialog appears;
 * OnCancelProgressListener passes 1 on cancel.
 */
package com.zalravan.common;

import android.content.DialogInterface;

class OnShowProgressListener implements DialogInterface.OnShowListener {
    final VideoCallingFragment owner;

    OnShowProgressListener(VideoCallingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        owner.animateBottomMenu(0);
    }
}
