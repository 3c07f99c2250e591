/*
 * Back control for the CTCCPrivacyProtocolActivity web page. It steps back through the WebView
 * history while any remains, and closes the activity only when there is no history left or no
 * WebView.
 */
package com.chuanglan.shanyan_sdk.view;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PrivacyBackClickListener implements View.OnClickListener {
    final CTCCPrivacyProtocolActivity activity;

    PrivacyBackClickListener(CTCCPrivacyProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A null webView skips canGoBack() and falls through to finish().
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
