/*
 * Opens ServerConfig.packageUrl in the in-app browser from the fragment's activity, then reports
 * the click to analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class PackageBrowserClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PackageBrowserClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // packageUrl is read at click time, so a value set after the listener was created still
        // takes effect.
        BaseBrowserH5Activity.start(fragment.getActivity(), ServerConfig.packageUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
