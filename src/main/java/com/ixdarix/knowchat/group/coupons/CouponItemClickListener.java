/*
 * Click handler for a coupon row, which reaches the fragment through the adapter and starts the
 * video permission request for that coupon.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CouponItemClickListener implements View.OnClickListener {

    final CouponsFragment.CouponsAdapter adapter;
    final CouponsBean bean;

    CouponItemClickListener(CouponsFragment.CouponsAdapter adapter, CouponsBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The unid is stored before the permission request, so the fragment's extraInfo already
        // names this coupon while that request runs. A later click on another row overwrites it.
        adapter.fragment.extraInfo = bean.getUnid();
        adapter.fragment.requestVideoPermissions(bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
