/*
 * Click handler that opens the gift fragment's gift dialog by calling showGiftDialog with true,
 * then records the click for analytics.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ShowMoreClickListener implements View.OnClickListener {
    final PersonGiftFragment owner;

    ShowMoreClickListener(PersonGiftFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.showGiftDialog(true);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
