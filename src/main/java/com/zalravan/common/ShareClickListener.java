/*
 * Share button handler for the share-free-dial activity. It shares at once when share words are
 * already loaded; otherwise it asks the activity to fetch them.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.AppWordConfigCache;

class ShareClickListener implements View.OnClickListener {
    final ShareFreeDialActivity activity;

    ShareClickListener(ShareFreeDialActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 分享
        if(activity.wordConfigs!=null) {
            if (activity.wordConfigs.size() > 0) {
                // The word-config cache is refreshed before each share made from words already
                // loaded.
                new AppWordConfigCache().refresh(activity.context);
                activity.shareToWeChat();
            } else {
                activity.requestWordConfig();
            }
        } else {
            activity.requestWordConfig();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
