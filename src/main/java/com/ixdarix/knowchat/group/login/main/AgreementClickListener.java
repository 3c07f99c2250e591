/*
 * Click listener for the user-agreement text on the fast-login screen: it opens the agreement page
 * bundled in the app assets in a web view activity, with the fragment's host activity as context,
 * then logs the click for Sensors analytics.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.PureWebViewAct;

class AgreementClickListener implements View.OnClickListener {

    final FastLoginFragment fragment;

    AgreementClickListener(FastLoginFragment listener) {
        fragment = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        PureWebViewAct.start(fragment.getActivity(), "file:///android_asset/web/agreement.html");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
