/*
 * Adapts a CancelCallback to a view click. On each click the callback's onCancel runs if one was
 * supplied, then the click is reported to the SensorsData auto-track helper. A null callback is
 * allowed and only skips the onCancel call.
 */
package com.ixdarix.knowchat.common.manager;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.callback2.CancelCallback;

final class OnClickCallbackListener implements View.OnClickListener {
    final CancelCallback callback;

    OnClickCallbackListener(CancelCallback callback) {
        this.callback = callback;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (callback != null) {
            callback.onCancel();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
