/*
 * Opens the VIP page from MineFragment when the VIP entry is clicked, then reports the click to
 * Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.mine.MineVIPActivity;

/**
 * 跳转VIP页面
 */
class VipClickListener implements View.OnClickListener{
    final MineFragment owner;

    VipClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The fragment's activity is read at click time and used as the context.
        MineVIPActivity.launch(owner.getActivity(), 1);// VIP详情（Mine首页的跳转）
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
