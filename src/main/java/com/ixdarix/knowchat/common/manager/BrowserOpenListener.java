/*
 * Click listener that opens BaseBrowserH5Activity on the page at ServerConfig.H5_PAGE_URL, passed
 * under the "webUrl" extra, from the activity it was built with. It then reports the click to the
 * SensorsData auto-track helper.
 */
package com.ixdarix.knowchat.common.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

final class BrowserOpenListener implements View.OnClickListener {
    final Activity activity;

    BrowserOpenListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The activity held since construction serves as the Intent's context and also starts it,
        // so it must still be alive when the click arrives.
        Intent webViewIntent = new Intent(activity, BaseBrowserH5Activity.class);
        webViewIntent.putExtra("webUrl", ServerConfig.H5_PAGE_URL);
        activity.startActivity(webViewIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
