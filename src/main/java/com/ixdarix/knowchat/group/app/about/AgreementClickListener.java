/*
 * Click handler that opens the bundled user agreement page in PureWebViewAct and then records the
 * click with Sensors Data.
 */
package com.ixdarix.knowchat.group.app.about;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.PureWebViewAct;

class AgreementClickListener implements View.OnClickListener {
    final AboutAppFragment owner;

    AgreementClickListener(AboutAppFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String url = "file:///android_asset/web/agreement.html";
        PureWebViewAct.start(owner.getActivity(), url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
