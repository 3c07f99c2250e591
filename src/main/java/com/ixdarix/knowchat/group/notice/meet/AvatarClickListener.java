/*
 * Handles a tap on a meet-user avatar. It records the click event and opens PersonHomeActivity for
 * the member when the member ID is not empty, passing -1 as the enter type. It reports the view
 * click to SensorsDataAutoTrackHelper in every case; the adapter supplies the context.
 */
package com.ixdarix.knowchat.group.notice.meet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.MeetMemberBean;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.utils.StringUtils;

class AvatarClickListener implements View.OnClickListener {
    final MeetUserFragment.MeetUserAdapter adapter;
    final MeetMemberBean bean;

    AvatarClickListener(MeetUserFragment.MeetUserAdapter adapter, MeetMemberBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        AnalyticsTracker.trackClickMeetBoy();
        if (StringUtils.isNotEmpty(bean.getMemberID())) {
            PersonHomeActivity.startWithEnterType(adapter.getAdapterContext(), bean.getMemberID(), -1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
