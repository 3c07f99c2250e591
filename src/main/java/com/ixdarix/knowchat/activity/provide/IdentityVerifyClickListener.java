/*
 * On tap, starts IdentityAuthenVerifyActivity from the JsBridge's activity with the arguments 102
 * and 4098, then records the click; the bridge serves only to reach its activity.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * com.ixdarix.knowchat.activity.provide.IdentityVerifyClickListener
 * <br/>身份验证点击事件
 */
class IdentityVerifyClickListener implements View.OnClickListener {
    final HonorQueryWebviewActivity.JsBridge holder;
    IdentityVerifyClickListener(HonorQueryWebviewActivity.JsBridge holder) {
        this.holder = holder;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        IdentityAuthenVerifyActivity.startFromPage(holder.activity, 102, 4098);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
