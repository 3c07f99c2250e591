/*
 * Click handler tied to an AccountBindActivity whose onClick only records the tapped view through
 * the Sensors Data auto-track helper and takes no other action.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class AccountBindClickListener implements View.OnClickListener {
    final AccountBindActivity activity;

    AccountBindClickListener(final AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
