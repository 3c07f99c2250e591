/*
 * Finishes the gift box activity. It records the close event with AnalyticsTracker only while the
 * activity's clickHandled flag is still false, so a box that was already handled closes without
 * being tracked.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class FinishGiftBoxClickListener implements View.OnClickListener{

    final GiftBoxDialogActivity activity;

    FinishGiftBoxClickListener(GiftBoxDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.clickHandled)
            AnalyticsTracker.trackCloseGiftBox();
        activity.finish();
    }
}
