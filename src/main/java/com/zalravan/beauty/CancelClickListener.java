/*
 * Click handler that EffectPanel puts on its top blank area: a tap cancels the panel, then the
 * click is reported to SensorsDataAutoTrackHelper.
 */
package com.zalravan.beauty;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements View.OnClickListener {

    final EffectPanel dialog;

    CancelClickListener(EffectPanel dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.cancel();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
