/*
 * Click handler that opens the bundled privacy policy page in PureWebViewAct and then records the
 * click with Sensors Data.
 */
package com.ixdarix.knowchat.group.app.about;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.PureWebViewAct;

class PrivacyClickListener implements View.OnClickListener {
    final AboutAppFragment owner;

    PrivacyClickListener(AboutAppFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Loaded from assets in the same way as the agreement page; only the file name differs.
        String url = "file:///android_asset/web/privacy.html";
        PureWebViewAct.start(owner.getActivity(), url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
