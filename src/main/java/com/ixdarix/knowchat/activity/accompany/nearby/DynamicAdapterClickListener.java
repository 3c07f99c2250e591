/*
 * Opens the picture viewer over all images of one dynamic when its image view is clicked, through
 * the adapter's openPictures.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.utils.ClickGuard;

class DynamicAdapterClickListener implements View.OnClickListener {
    final DynamicBaseAdapter adapter;
    final Dynamic dynamic;

    DynamicAdapterClickListener(DynamicBaseAdapter adapter, Dynamic dynamic) {
        this.adapter = adapter;
        this.dynamic = dynamic;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Pictures open only when isNormalClick returns false. The click is tracked for analytics
        // either way.
        if (!ClickGuard.isNormalClick()) {
            this.adapter.openPictures(this.dynamic.imageList);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
