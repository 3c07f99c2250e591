/*
 * Click handler that opens the help page at ServerConfig.helpUrl in BaseBrowserH5Activity through
 * the fragment's current activity, then reports the click to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class HelpLinkClickListener implements View.OnClickListener {

    final AcquireFragment owner;

    HelpLinkClickListener(AcquireFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        BaseBrowserH5Activity.start(owner.getActivity(), ServerConfig.helpUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
