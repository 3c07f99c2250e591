/*
 * Opens the message page with one intimate friend through NoticePersonActivity, passing the
 * friend's member ID, nickname and icon. The click is reported to the tracking helper whether or
 * not the page opens.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.utils.NumberUtils;

/**
 * 功能：点击后进入与亲密好友的消息页
 */
class IntimacyMessageClickListener implements View.OnClickListener {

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
     * @param bean 亲密好友Bean
     */
    IntimacyMessageClickListener(NoticeIntimacyFragment.IntimacyMembersBrowseAdapter adapter, IntimacyMembersBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The member ID is parsed to a number, and only IDs of 10000 or more open the page: for
        // example, "12345" opens it, while "9999" does nothing.
        if (NumberUtils.toLong(bean.getBeMemberID()) >= 10000) {
            NoticePersonActivity.launch(adapter.mContext, "消息列表", bean.getBeMemberID(), bean.getNickname(), bean.getIconImage2());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
