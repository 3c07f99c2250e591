/*
 * Opens AppConstants.H5_URL in BaseBrowserH5Activity when the invite rule text is tapped, then
 * records the click for analytics.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.AppConstants;

/**
 * 点击打开h5
 */
class OpenH5Listener implements View.OnClickListener {

    final InviteWithdrawFragment fragment;

    OpenH5Listener(InviteWithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Uses the context the fragment stored in onAttach.
        BaseBrowserH5Activity.start(this.fragment.context, AppConstants.H5_URL);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
