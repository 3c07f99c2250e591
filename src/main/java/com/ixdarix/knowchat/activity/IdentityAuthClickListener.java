/*
 * Click listener that opens identity verification through startFromPage with 102 and 4098 from the
 * bridge's activity context, then reports the click to the tracker.
 */
package com.ixdarix.knowchat.activity;

import android.app.Activity;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.provide.IdentityAuthenVerifyActivity;

class IdentityAuthClickListener implements View.OnClickListener {

    final BaseBrowserH5Activity.JsBridge parent;

    IdentityAuthClickListener(BaseBrowserH5Activity.JsBridge parent) {
        this.parent = parent;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The context is cast to Activity, so it must be one or the click throws
        // ClassCastException.
        IdentityAuthenVerifyActivity.startFromPage((Activity) parent.activity.context, 102, 4098);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
