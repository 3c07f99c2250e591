/*
 * Click handler for MineAddDialogActivity's text-share button. It applies the same wordConfigs
 * check and failure toast as ShareCopyClickListener, then logs the click to SensorsData.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareTextClickListener implements View.OnClickListener {

    final MineAddDialogActivity activity;

    ShareTextClickListener(MineAddDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (activity.wordConfigs == null || activity.wordConfigs.size() == 0) {
            ToastUtils.showToastText(activity.context, "分享文案获取失败，请重试");
        } else {
            // Mode 1 selects this button's share path; ShareCopyClickListener passes 0.
            activity.share(1);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

}
