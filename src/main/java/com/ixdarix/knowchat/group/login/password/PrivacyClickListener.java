/*
 * Opens the privacy policy page bundled in the app's assets in the in-app web view, using the
 * fragment's activity as context, and then reports the click.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.PureWebViewAct;

class PrivacyClickListener implements View.OnClickListener {
    final PasswordLoginFragment fragment;

    PrivacyClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        String phoneloginXY = "file:///android_asset/web/privacy.html";
        PureWebViewAct.start(fragment.getActivity(), phoneloginXY);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
