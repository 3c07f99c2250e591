/*
 * Click listener for the privacy text on the fast-login screen: it opens the privacy page bundled
 * in the app assets in a web view activity, with the fragment's host activity as context, then
 * logs the click for Sensors analytics.
 */
package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.PureWebViewAct;

class PrivacyClickListener implements View.OnClickListener {

    final FastLoginFragment fragment;

    PrivacyClickListener(FastLoginFragment listener) {
        fragment = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        PureWebViewAct.start(fragment.getActivity(), "file:///android_asset/web/privacy.html");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
