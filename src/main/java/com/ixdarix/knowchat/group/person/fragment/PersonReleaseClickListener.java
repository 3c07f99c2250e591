/*
 * Opens the dynamic release screen with its slide-up launch, passing the home-page source label,
 * then tracks the click.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicReleaseActivity;

class PersonReleaseClickListener implements View.OnClickListener {
    final PersonDynamicFragment fragment;

    PersonReleaseClickListener(PersonDynamicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Needs nothing from the fragment except its host activity.
        DynamicReleaseActivity.launchSlideUp(fragment.getActivity(), "个人主页");
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
