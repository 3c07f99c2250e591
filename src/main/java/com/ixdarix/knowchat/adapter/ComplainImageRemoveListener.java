/*
 * Handles the remove icon on an image tile. It resolves the row's adapter position at tap time,
 * passes it with the matching AlbumImageBean to the adapter's listener, and then reports the click
 * to analytics.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class ComplainImageRemoveListener implements View.OnClickListener {
    final ComplainImageAdapter adapter;
    final BaseViewHolder holder;

    ComplainImageRemoveListener(ComplainImageAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int position = holder.getAdapterPosition();
        // getAdapterPosition returns -1 when the row no longer has a valid position, so such taps
        // are dropped instead of indexing the data list.
        if (adapter.listener != null && position > -1) {
            adapter.listener.onRemoveClick(position, adapter.getData().get(position));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
