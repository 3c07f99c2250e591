/*
 * Click handler that opens the in-app H5 browser on the configured web page URL, then records the
 * click for SensorsData auto-tracking.
 */
package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

final class OpenBrowserListener implements View.OnClickListener {
    final Context context;

    OpenBrowserListener(Context context) {
        this.context = context;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Intent loadIntent = new Intent(context, BaseBrowserH5Activity.class);
        // The URL is read from ServerConfig at click time, not when the listener is built, so
        // later changes to it are picked up.
        loadIntent.putExtra("webUrl", ServerConfig.webPageUrl);
        context.startActivity(loadIntent);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
