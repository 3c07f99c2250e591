/*
 * Opens HonorQueryWebviewActivity when the view is tapped, then reports the click to Sensors
 * analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;

class HonorBecomeClickListener implements View.OnClickListener{

    final MineFragment fragment;

    HonorBecomeClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The intent is started through the fragment, with the fragment's current activity as the
        // source context.
        fragment.startActivity(new Intent(fragment.getActivity(), HonorQueryWebviewActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
