/*
 * A click listener on the notice screen's dynamic icon. It opens DynamicActivity from the hosting
 * activity, then reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.accompany.DynamicActivity;

class DynamicClickListener implements View.OnClickListener{

    final NoticeTabFragment fragment;

    DynamicClickListener(NoticeTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // getActivity() is the fragment's current host, so this needs the fragment to be attached
        // when the click arrives.
        DynamicActivity.start(fragment.getActivity());
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
