/*
 * Avatar click on an intimate-friend row. It plays an animation on the avatar and records the
 * friend's unid on the fragment as the call source. It then runs the fragment's permission check
 * and call flow for that friend. The click is reported to the SensorsData tracking helper last.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;
import android.widget.ImageView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.common.manager.ViewAnimator;

/**
 * 功能：亲密好友点击事件回调
 */
class IntimacyAvatarClickListener implements View.OnClickListener {

    /**
     * 持有者
     */
    final NoticeIntimacyFragment.IntimacyMembersBrowseAdapter adapter;

    /**
     * 点击时播放缩放动画的图片控件
     */
    final ImageView image;

    /**
     * 亲密好友Bean
     */
    final IntimacyMembersBean bean;

    /**
     * 构造器
     * @param adapter 持有者
     * @param image 图片控件
     * @param bean 亲密好友
     */
    IntimacyAvatarClickListener(NoticeIntimacyFragment.IntimacyMembersBrowseAdapter adapter, ImageView image, IntimacyMembersBean bean) {
        this.adapter = adapter;
        this.image = image;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The value sequence 1.0, 1.2, 1.0, 1.2, 1.0 rises and falls twice and ends back at 1.0.
        ViewAnimator.animateFloats(image, 1.0f, 1.2f, 1.0f, 1.2f, 1.0f);
        // This is set before checkPermissionsAndCall runs, so the fragment already holds this
        // friend's unid when that flow starts.
        adapter.fragment.source = bean.getUnid();
        adapter.fragment.checkPermissionsAndCall(bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
