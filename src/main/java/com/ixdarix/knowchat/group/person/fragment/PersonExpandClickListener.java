/*
 * Hands the click to the home fragment's bindNoticeClick and then tracks it; all the behaviour
 * lives in that fragment method.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PersonExpandClickListener implements View.OnClickListener {
    final PersonHomeFragment fragment;

    PersonExpandClickListener(PersonHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.bindNoticeClick();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
