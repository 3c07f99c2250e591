/*
 * A click listener that records in preferences the day the missed-calls view was opened, then
 * reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.utils.DateUtils;

class DateClickListener implements View.OnClickListener{

    final MainFrameActivity activity;

    DateClickListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        //记录点击日期
        PreferenceHelper.putString(
                ConfigKeys.MISSED_CALLS_OPEN_TIME,
                DateUtils.currentTimeFormatted("yyyy-MM-dd"));
        // Tracking runs after the preference write, on every click.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
