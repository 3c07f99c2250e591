/*
 * Opens the setup screen from the fragment and then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;

class SetupClickListener implements View.OnClickListener {
    final MineFragment fragment;

    SetupClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The fragment must be attached to an activity, because the intent is built on
        // getActivity().
        fragment.startActivity(new Intent(fragment.getActivity(), SetupActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
