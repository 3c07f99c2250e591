/*
 * Ties one intimacy member to a row click, so that the fragment starts its camera permission
 * request for that member and the click is then reported to the Sensors Data tracker.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;

class IntimacyMemberClickListener implements View.OnClickListener {
    final NoticeIntimacyFragment fragment;
    final IntimacyMembersBean bean;

    IntimacyMemberClickListener(NoticeIntimacyFragment fragment, IntimacyMembersBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The member captured at construction is the one passed on, so each row needs its own
        // listener instance.
        fragment.requestCameraPermission(bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
