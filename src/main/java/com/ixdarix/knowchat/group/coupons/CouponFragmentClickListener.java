/*
 * Click handler bound to one coupon. It asks the fragment to request camera permission for that
 * coupon, then records the click with the Sensors Data auto-tracker. Tracking runs after the
 * request, so it happens only if that call returns normally.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 卡券点击事件
 */
class CouponFragmentClickListener implements View.OnClickListener {

    final CouponsFragment fragment;
    final CouponsBean bean;

    CouponFragmentClickListener(CouponsFragment fragment, CouponsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.requestCameraPermission(bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
