/*
 * Click handler that opens the help-center address from ServerConfig in the in-app browser
 * activity, started from the owning NoticeTabFragment's activity.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class BrowserOpenClickListener implements View.OnClickListener {
    final NoticeTabFragment owner;

    BrowserOpenClickListener(NoticeTabFragment noticeTabFragment) {
        this.owner = noticeTabFragment;
    }

    @SensorsDataInstrumented
    public void onClick(View view) {
        BaseBrowserH5Activity.start(this.owner.getActivity(), ServerConfig.HELP_CENTER_URL);
        // Tracking runs after the browser start call, so the click is reported once the launch has
        // been requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
