/*
 * A click handler for the instruction text that starts PermissionIntroActivity with the activity's
 * appContext, which is the activity itself, and then reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class PermissionIntroClickListener implements View.OnClickListener {
    final SystemPermissionActivity activity;

    PermissionIntroClickListener(SystemPermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)

    {
        PermissionIntroActivity.start(activity.appContext);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
