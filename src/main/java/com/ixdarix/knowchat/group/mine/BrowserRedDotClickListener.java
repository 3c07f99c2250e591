/*
 * Handles a tap on the task entry. It resets the fragment's task dot state, records the task mark
 * in PrefsCache and opens ServerConfig.taskUrl in the in-app browser, then reports the click to
 * analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ServerConfig;

class BrowserRedDotClickListener implements View.OnClickListener {
    final MineFragment fragment;

    BrowserRedDotClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.isSeller = false;
        // INVISIBLE hides the dot but keeps its layout space, so nothing nearby shifts.
        fragment.taskPointText.setVisibility(View.INVISIBLE);
        PrefsCache.markTaskRewarded();
        // The URL is read at click time, so any later change to taskUrl is picked up.
        BaseBrowserH5Activity.start(fragment.getActivity(), ServerConfig.taskUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
