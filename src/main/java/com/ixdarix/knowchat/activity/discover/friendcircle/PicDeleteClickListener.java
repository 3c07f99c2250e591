/*
 * Handles the delete button on one photo cell of PicGridAdapter. It forwards its fixed position to
 * the adapter's deleteListener if one is set, and always reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.discover.friendcircle;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PicDeleteClickListener implements View.OnClickListener {

    final PicGridAdapter adapter;
    /**
     * Captured when getView built the cell, so it matches the grid as of that redraw.
     */
    final int position;

    public PicDeleteClickListener(PicGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (adapter.deleteListener != null) {
            adapter.deleteListener.onPicDelete(position);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
