/*
 * Dismisses the loadingDialog of the activity reached through the owning PayAbandonClickListener,
 * then reports the click to the analytics tracker.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ReloadClickListener implements View.OnClickListener {

    final PayAbandonClickListener owner;

    ReloadClickListener(PayAbandonClickListener owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.activity.loadingDialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
