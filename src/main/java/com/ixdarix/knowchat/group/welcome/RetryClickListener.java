/*
 * Click handler for the agree button of the consent dialog. It initializes the SDKs, records the
 * install event and sets the N flag. It then routes by saved login state through the activity's
 * router and reports the click.
 */
package com.ixdarix.knowchat.group.welcome;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.manager.PrefsCache;

/**
 * 同意点击事件
 */
class RetryClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    RetryClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        AppSdkInitializer.initAll();
        AnalyticsTracker.trackAppInstall();
        PrefsCache.setNFlag(true);
        // loginStateHelper is created in initBroadcastReceiver, so this click relies on that hook
        // having run before the dialog was shown.
        activity.loginStateHelper.routeByLoginState();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
