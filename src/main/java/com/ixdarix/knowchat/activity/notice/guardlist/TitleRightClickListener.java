/*
 * Handles the right-hand title icon on the guard list screen. When the stored gender is "Male" it
 * opens the male guard H5 page; any other or missing gender opens the charm leaderboard. The click
 * is then reported to Sensors analytics.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.discover.leaderboard.CharmListActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.config.ServerConfig;

/**
 * title右侧图标监听器
 */
class TitleRightClickListener implements View
        .OnClickListener {

    /**
     * The activity is used as the context that launches the next screen.
     */
    final GuardListActivity activity;

    TitleRightClickListener(GuardListActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if ("Male".equals(PreferenceHelper.getString(ConfigKeys.GENDER))) {
            BaseBrowserH5Activity.start(activity, ServerConfig.MALE_GUARD_URL);
        } else {
            CharmListActivity.start(activity);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
