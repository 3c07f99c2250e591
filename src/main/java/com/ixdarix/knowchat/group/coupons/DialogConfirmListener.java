package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Forwards the confirm click to the dialog's callback.
 */
class DialogConfirmListener implements View.OnClickListener {
    final GenerateCouponDialog fragment;

    DialogConfirmListener(GenerateCouponDialog fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The callback must be set on the dialog before a click. Tracking runs after it, so it is
        // skipped if the callback throws.
        fragment.callback.onDismissRequested();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
