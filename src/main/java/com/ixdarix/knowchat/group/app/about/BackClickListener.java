/*
 * Back button handler: it finishes the host activity, which closes the About screen, and then
 * records the click with Sensors Data.
 */
package com.ixdarix.knowchat.group.app.about;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class BackClickListener implements View.OnClickListener {
    final AboutAppFragment owner;

    BackClickListener(AboutAppFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        owner.getActivity().finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
