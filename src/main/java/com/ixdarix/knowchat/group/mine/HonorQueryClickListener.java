/*
 * Opens the honor query web view screen from the fragment and then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;

class HonorQueryClickListener implements View.OnClickListener {
    final MineFragment fragment;

    HonorQueryClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Both Fragment.startActivity and the intent's context need the fragment to be attached to
        // an activity when the click arrives.
        fragment.startActivity(new Intent(fragment.getActivity(), HonorQueryWebviewActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
