/*
 * A click listener that sends the user to notification settings. On Android O and later it checks
 * the system state and opens the app's notification settings or the incoming-call channel's
 * settings. Older versions open an in-app browser page at the notification guide URL instead. Each
 * click is then reported to analytics.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.common.manager.NotificationHelper;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.utils.AndroidVersion;

class IncomingAppClickListener implements View.OnClickListener{

    final MainFrameActivity activity;

    IncomingAppClickListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Notification channels exist only from Android O on, so per-channel checks are made only
        // there. The else branch covers versions that have no channels.
        if (AndroidVersion.isAtLeastO()) {
            // The master switch is checked before the "com.ixdarix.meeu.incoming" channel. If both are
            // already on, the general notification settings open.
            if (!NotificationHelper.getInstance().areNotificationsEnabled()) {
                //通知总开关
                NotificationHelper.openNotificationSettings();
            } else if (!NotificationHelper.getInstance().isChannelEnabled("com.ixdarix.meeu.incoming")) {
                //来电通知
                NotificationHelper.openChannelSettings("com.ixdarix.meeu.incoming");
            } else {
                //通知总开关
                NotificationHelper.openNotificationSettings();
            }
        } else {
            // The activity's context field launches the browser activity. The guide URL is fixed
            // in ServerConfig.
            BaseBrowserH5Activity.start(activity.context, ServerConfig.NOTIFICATION_GUIDE_URL);
        }
        // Tracking runs after whichever settings screen or page was started.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
