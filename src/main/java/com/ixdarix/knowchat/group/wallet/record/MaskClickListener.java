/*
 * Flips the fragment's filter panel when the mask view is tapped, then reports the click to
 * Sensors analytics. toggleFilter makes the mask visible exactly while the panel is shown, so a
 * tap here hides both.
 */
package com.ixdarix.knowchat.group.wallet.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MaskClickListener implements View.OnClickListener {

    final WalletRecordFragment fragment;

    MaskClickListener(WalletRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        fragment.toggleFilter();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
