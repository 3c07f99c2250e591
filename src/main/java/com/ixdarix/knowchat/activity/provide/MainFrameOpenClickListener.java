/*
 * Click handler that opens MainFrameActivity from the fragment held by the owning
 * TopResponseListener, passing 4097 and 4, then records the click.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;

class MainFrameOpenClickListener implements View.OnClickListener {
    final TopResponseListener owner;

    MainFrameOpenClickListener(TopResponseListener topResponseListener) {
        owner = topResponseListener;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // getActivity() returns null if the fragment is detached when the click arrives, and that
        // value is passed on unchecked.
        MainFrameActivity.start(owner.fragment.getActivity(), 4097, 4);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
