/*
 * Click handler for MineAddDialogActivity's copy-share button: it checks that share text has been
 * loaded, then calls share(0), and logs the click to SensorsData.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareCopyClickListener implements View.OnClickListener {

    final MineAddDialogActivity activity;

    ShareCopyClickListener(MineAddDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Null or empty wordConfigs shows the failure toast instead of sharing. share gets 0 here
        // and 1 from ShareTextClickListener.
        if (activity.wordConfigs == null || activity.wordConfigs.size() == 0) {
            ToastUtils.showToastText(activity.context, "分享文案获取失败，请重试");
        } else {
            activity.share(0);
        }
        // Tracking runs on both branches, so failed attempts are also recorded as clicks.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
