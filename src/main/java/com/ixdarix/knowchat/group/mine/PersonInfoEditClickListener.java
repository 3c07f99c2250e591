/*
 * Opens the personal info edit screen from the fragment and then reports the click to analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;

class PersonInfoEditClickListener implements View.OnClickListener {
    final MineFragment fragment;

    PersonInfoEditClickListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The intent uses the fragment's activity as its context, so the fragment must be attached
        // when the click is handled.
        fragment.startActivity(new Intent(fragment.getActivity(), PersonInfoEditActivity.class));
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
