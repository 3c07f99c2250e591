package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 同意用户协议和隐私政策
 */
final class ShowNoticeClickListener implements View.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Records consent, the same flag the welcome and login agreement dialogs set.
        PrefsCache.setNFlag(true);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
