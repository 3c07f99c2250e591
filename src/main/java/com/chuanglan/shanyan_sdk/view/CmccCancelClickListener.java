/*
 * Handles the back or cancel click on CmccLoginActivity by closing the page and reporting a
 * user-cancel failure with code 1011 through the PageChangeListener singleton.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.SystemClock;
import android.view.View;

import com.chuanglan.shanyan_sdk.login.PageChangeListener;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CmccCancelClickListener implements View.OnClickListener {
    final CmccLoginActivity activity;

    CmccCancelClickListener(CmccLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.finish();
        // finish() only schedules teardown, so the activity's start fields can still be read here.
        // Code 1011 is passed both as an int and as a string, together with the current uptime and
        // the page's recorded start time and start uptime.
        PageChangeListener.getInstance().reportFailure(1011, "CMCC", StringUtils.formatResult(1011, "点击返回，用户取消免密登录", "点击返回，用户取消免密登录"), 3, "1011", "点击返回", SystemClock.uptimeMillis(), activity.startTime, activity.startUptime);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
