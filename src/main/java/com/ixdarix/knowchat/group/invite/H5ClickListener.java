/*
 * Opens the in-app browser activity on ServerConfig.H5_URL from InviteRewardFragment's host
 * activity when a view is tapped, then reports the click to Sensors Data auto-tracking.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.config.ServerConfig;

class H5ClickListener implements View.OnClickListener {
    private final InviteRewardFragment fragment;

    H5ClickListener(InviteRewardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // getActivity() is passed straight through, so the fragment must be attached when the
        // click arrives.
        BaseBrowserH5Activity.start(fragment.getActivity(), ServerConfig.H5_URL);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
