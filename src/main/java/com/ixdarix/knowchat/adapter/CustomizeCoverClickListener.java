/*
 * Reports a tap on a module's cover to ModuleActionListener, with the row's layout position as the
 * module index and the adapter's galleryIndex as the page. The callback is skipped when ClickGuard
 * flags a fast repeat click or no listener is set, but analytics tracking still runs.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ClickGuard;

class CustomizeCoverClickListener implements View.OnClickListener {
    final CustomizeAdapter adapter;
    final BaseViewHolder holder;

    CustomizeCoverClickListener(CustomizeAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!ClickGuard.isFastClick() && adapter.listener != null) {
            adapter.listener.onCoverClick(holder.getLayoutPosition(), adapter.galleryIndex);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
