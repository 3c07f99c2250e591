/*
 * A second entry point to the honor query web view screen, with the same behaviour as
 * HonorQueryClickListener: it starts that activity from the fragment and reports the click.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;

class HonorQueryShortcutClickListener implements View.OnClickListener {
    final MineFragment fragment;

    HonorQueryShortcutClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The fragment must still be attached here, because both getActivity and startActivity
        // depend on its host activity.
        fragment.startActivity(new Intent(fragment.getActivity(), HonorQueryWebviewActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
