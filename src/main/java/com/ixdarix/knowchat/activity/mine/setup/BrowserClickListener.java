/*
 * Opens the help page through BaseBrowserH5Activity when the view is clicked, then reports the
 * click to Sensors Data analytics. The listener keeps only the SetupActivity it uses to launch the
 * page.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class BrowserClickListener implements View.OnClickListener {
    final SetupActivity activity;

    BrowserClickListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)

    {

        BaseBrowserH5Activity.start(activity, ServerConfig.helpUrl);

        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
