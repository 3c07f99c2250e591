/*
 * Closes the gift panel and opens the reward-centre page when the empty gift-pack area is tapped.
 */
package com.ixdarix.knowchat.activity.gift;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.AppConstants;

/**
 * 奖励中心点击事件监听
 */
class RewardCenterClickListener implements View.OnClickListener {

    final GiftShopFragment fragment;

    RewardCenterClickListener(GiftShopFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 关闭礼物面板并打开网页
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        ((GiftShopNoticeFragment)fragment.getParentFragment()).dismissAllowingStateLoss();
        // The context comes from the GiftShopFragment's stored field, so it stays usable after the
        // parent panel has been dismissed.
        BaseBrowserH5Activity.start(fragment.activityContext, AppConstants.webUrl);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
