/*
 * Click handler for the rating item: it opens the app market from the fragment's activity and then
 * records the click with Sensors Data.
 */
package com.ixdarix.knowchat.group.app.about;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.AppHelper;

class AboutItemClickListener implements View.OnClickListener {
    final AboutAppFragment owner;

    AboutItemClickListener(AboutAppFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        AppHelper.openAppMarket(owner.getActivity());
        // The click is reported only after the market has been opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
