/*
 * Click handler that closes the coupon discount dialog it belongs to, then records the click with
 * the analytics auto-track helper.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class DismissClickListener implements View.OnClickListener {
    final CouponDiscountDialog owner;

    DismissClickListener(CouponDiscountDialog owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
