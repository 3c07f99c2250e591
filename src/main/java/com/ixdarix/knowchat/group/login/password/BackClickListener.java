/*
 * Closes the whole hosting activity, not just the fragment, when the back control is clicked, and
 * then records the click for analytics.
 */
package com.ixdarix.knowchat.group.login.password;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {
    final PasswordLoginFragment fragment;

    BackClickListener(PasswordLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // getActivity() is looked up at click time, so the listener keeps no activity reference of
        // its own.
        fragment.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
