/*
 * Opens the coupons page from MineFragment when the coupon entry is clicked, then reports the
 * click to Sensors analytics.
 */
package com.ixdarix.knowchat.group.mine;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.group.coupons.CouponsActivity;

/**
 * 跳转优惠券页面
 */
class CouponsClickListener implements View.OnClickListener{
    final MineFragment owner;

    CouponsClickListener(MineFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The fragment's activity is read at click time and used as the context.
        CouponsActivity.start(owner.getActivity());// 优惠券
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
