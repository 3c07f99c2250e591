/*
 * Opens the personal home page of the intimate friend in the row by starting PersonHomeActivity
 * from the adapter's context with the friend's member ID and an enter type of -1. The click is
 * then reported to the tracking helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

/**
 * 功能：点击后打开亲密好友的个人主页
 */
class IntimacyProfileClickListener implements View.OnClickListener {

    /**
     * 持有者
     */
    final NoticeIntimacyFragment.IntimacyMembersBrowseAdapter adapter;

    /**
     * 亲密好友Bean
     */
    final IntimacyMembersBean bean;

    /**
     * 构造器
     * @param adapter 持有者
     * @param bean 亲密好友Beans
     */
    IntimacyProfileClickListener(NoticeIntimacyFragment.IntimacyMembersBrowseAdapter adapter, IntimacyMembersBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Unlike the message click, no lower bound on the member ID is checked before launching.
        PersonHomeActivity.startWithEnterType(adapter.mContext, bean.getBeMemberID(), -1);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
