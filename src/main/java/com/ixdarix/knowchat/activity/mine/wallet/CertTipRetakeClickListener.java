/*
 * Click handler for the "立即自拍" button in the dialog built by WithdrawCertStatusListener. It
 * reaches the withdraw activity through that listener's activity field, asks it to request camera
 * permission, then reports the click to the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * “立即自拍”按钮点击监听
 */

class CertTipRetakeClickListener implements View.OnClickListener {
    private final WithdrawCertStatusListener listener;

    CertTipRetakeClickListener(WithdrawCertStatusListener listener) {
        this.listener = listener;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        listener.activity.requestCameraPermission();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
