package com.ixdarix.knowchat.common.manager;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 不同意用户协议和隐私政策
 */
final class LogoutClickListener implements View.OnClickListener {

    final Context context;

    LogoutClickListener(Context context) {
        this.context = context;
    }

    /**
     * Shows the disagree notice; its button re-opens the user agreement dialog, so the consent
     * flag stays unset.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        DialogFactory.createPrivacyDialog(context).show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
