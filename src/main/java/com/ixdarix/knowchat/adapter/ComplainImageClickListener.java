/*
 * Forwards a click on an image row to the adapter's listener, passing the row position and that
 * row's data item. The click is always reported to the Sensors Data auto-tracker, even when no
 * listener is set.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ComplainImageClickListener implements View.OnClickListener {
    final ComplainImageAdapter adapter;
    final BaseViewHolder holder;

    ComplainImageClickListener(ComplainImageAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (adapter.listener != null) {
            int position = holder.getAdapterPosition();
            // getAdapterPosition returns -1 when the row has no current adapter position, so this
            // check keeps mData.get from being called with -1.
            if (position >= 0) {
                adapter.listener.onImageClick(position, adapter.mData.get(position));
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
