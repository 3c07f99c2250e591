/*
 * Relays a tap on the add tile to the adapter's ImageActionListener if one is set, then reports
 * the click to Sensors Analytics auto-tracking whether or not a listener exists.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ComplainImageAddListener implements View.OnClickListener {
    final ComplainImageAdapter adapter;

    ComplainImageAddListener(ComplainImageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onAddClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
