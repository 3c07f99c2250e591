/*
 * Handles the back or cancel click on ShanYanOneKeyActivity by closing the page and reporting a
 * user-cancel failure with code 1011 through the PageChangeListener singleton.
 */
package com.chuanglan.shanyan_sdk.view;

import android.os.SystemClock;
import android.view.View;

import com.chuanglan.shanyan_sdk.login.PageChangeListener;
import com.chuanglan.shanyan_sdk.utils.StringUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OneKeyCancelClickListener implements View.OnClickListener {
    final ShanYanOneKeyActivity activity;

    OneKeyCancelClickListener(ShanYanOneKeyActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        activity.finish();
        // The operator label comes from activity.operatorType, not a fixed string. finish() is
        // asynchronous, so the start time fields are still readable after it.
        PageChangeListener.getInstance().reportFailure(1011, activity.operatorType, StringUtils.formatResult(1011, "点击返回，用户取消免密登录", "点击返回，用户取消免密登录"), 3, "1011", "点击返回", SystemClock.uptimeMillis(), activity.startTime, activity.startUptime);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
