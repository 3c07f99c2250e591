/*
 * Routes clicks inside SVideoMaterialView: the close view hides it, and both the reload view and
 * the get-new-text view call loadVideoText. Every click, matched or not, is then reported to the
 * analytics tracker.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class MaterialClickListener implements View.OnClickListener {

    final SVideoMaterialView view;

    MaterialClickListener(SVideoMaterialView view) {
        this.view = view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == view.closeView) {
            view.hide();
        } else if (v == view.reloadView) {
            view.loadVideoText();
        } else if (v == view.getNewText) {
            view.loadVideoText();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
