/*
 * Confirm-button handler for a coupon discount dialog. It passes the dialog's selected index,
 * coupon id and coupon type to the dialog's listener, then reports the click to the analytics
 * auto-track helper.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CallClickListener implements View.OnClickListener {
    final CouponDiscountDialog owner;

    CallClickListener(CouponDiscountDialog owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.listener.onOptionSelected(owner.selectedIndex,owner.couponId,owner.couponType);
        // Tracking runs after the callback, so it is skipped if the callback throws.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
