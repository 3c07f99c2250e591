/*
 * Click handler for the notice screen's search box: it starts DiscoverSearchActivity from the
 * fragment, then reports the click to the analytics auto-tracker.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.content.Intent;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.discover.DiscoverSearchActivity;

class SearchClickListener implements View.OnClickListener {
    final NoticeFragment fragment;

    SearchClickListener(NoticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //前往搜索页面
        fragment.startActivity(new Intent(fragment.getActivity(), DiscoverSearchActivity.class));
        // Tracking runs after startActivity, so the click is reported whether or not the launch
        // succeeds. The launch itself needs the fragment to be attached, since getActivity
        // supplies the Intent's context.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }
}
