/*
 * Passes a tap on a module's quantity label to ModuleActionListener.onModuleClick with the row's
 * layout position, read at tap time. The callback is skipped if ClickGuard reports a fast repeat
 * click or no listener is set; analytics tracking runs in every case.
 */
package com.ixdarix.knowchat.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ClickGuard;

class CustomizeModuleClickListener implements View.OnClickListener {
    final CustomizeAdapter adapter;
    final BaseViewHolder holder;

    CustomizeModuleClickListener(CustomizeAdapter adapter, BaseViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!ClickGuard.isFastClick() && adapter.listener != null) {
            adapter.listener.onModuleClick(holder.getLayoutPosition());
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
