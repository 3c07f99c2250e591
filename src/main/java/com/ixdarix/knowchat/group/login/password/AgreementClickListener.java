/*
 * Opens the bundled agreement page in the in-app web view when the attached view is clicked, using
 * the host fragment's activity as the context, and then reports the click to the Sensors Data
 * tracker.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.PureWebViewAct;

class AgreementClickListener implements View.OnClickListener {
    final PasswordLoginFragment fragment;

    AgreementClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The address points into the app's assets folder, so the page loads without network
        // access.
        String phoneloginXY = "file:///android_asset/web/agreement.html";
        PureWebViewAct.start(fragment.getActivity(), phoneloginXY);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
