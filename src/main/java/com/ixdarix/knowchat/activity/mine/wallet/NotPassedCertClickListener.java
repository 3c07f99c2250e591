/*
 * Click handler for the "去认证" button shown when WithdrawCertStatusListener gets the not-passed
 * flag. It opens PhotoCertificationActivity from the withdraw activity, then reports the click for
 * analytics.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.certification.PhotoCertificationActivity;

/**
 * “去认证”按钮点击监听
 */

class NotPassedCertClickListener implements View.OnClickListener {
    private final WithdrawCertStatusListener listener;

    NotPassedCertClickListener(WithdrawCertStatusListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Intent intent = new Intent(listener.activity, PhotoCertificationActivity.class);
        // "NotPassed" tells the certification screen how it was reached; NoCertClickListener opens
        // the same screen with "NoCert".
        intent.putExtra("certState", "NotPassed");
        listener.activity.startActivity(intent);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
