/*
 * Right title button handler for InviteRewardActivity. It opens ServerConfig.protectedUrl in
 * BaseBrowserH5Activity and then records the click for analytics.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class OpenRuleClickListener implements View.OnClickListener {
    final InviteRewardActivity activity;

    OpenRuleClickListener(InviteRewardActivity activity) {
        this.activity = activity;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // The static URL is read when the click happens, not when the listener is built.
        String url = ServerConfig.protectedUrl;
        BaseBrowserH5Activity.start(activity, url);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
