package com.ixdarix.knowchat.group.login.main;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Closes the one-key login page through the fragment's auth helper and records the click.
 */
class OneKeyLoginClickListener implements View.OnClickListener {

    final FastLoginFragment view;

    OneKeyLoginClickListener(FastLoginFragment view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        view.authHelper.finishAuthActivity();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
