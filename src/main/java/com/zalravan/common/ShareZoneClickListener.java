/*
 * Starts share mode 3 from MineAddDialogActivity only when the share texts are loaded, otherwise
 * it shows a toast asking the user to retry. It then reports the click to SensorsData.
 */
package com.zalravan.common;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ToastUtils;

class ShareZoneClickListener implements View.OnClickListener {final MineAddDialogActivity activity;ShareZoneClickListener(MineAddDialogActivity activity) {this.activity = activity; }
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // A null or empty wordConfigs list would leave the share without the title, text
                // and thumbnail it reads from the first entry, so it is refused here.
                if (activity.wordConfigs != null && activity.wordConfigs.size() != 0) {
                    activity.share(3);
                } else {
                    ToastUtils.showToastText(activity.context, "分享文案获取失败，请重试");
                }

                // Tracking runs on both branches, so refused taps are still counted.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        }
