/*
 * Close-button handler for NewUserFreeDialogActivity. It always finishes the activity. When tips
 * are not selected, it either posts a ToggleHolder(true) event or resets the shared creation
 * counter.
 */
package com.ixdarix.knowchat.activity.guard;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.event.ToggleHolder;

import org.greenrobot.eventbus.EventBus;

class NewUserCloseClickListener implements View.OnClickListener {
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (!activity.tipsSelected) {
            // createCount is static, so it is shared by every instance. For example, 0 or 1 posts
            // the event, while 2 or more resets the counter to 0 without posting.
            if (NewUserFreeDialogActivity.createCount < 2) {
                EventBus.getDefault().post(new ToggleHolder(true));
            } else {
                NewUserFreeDialogActivity.createCount = 0;
            }
        }
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    final NewUserFreeDialogActivity activity;
    NewUserCloseClickListener(NewUserFreeDialogActivity activity) {
        this.activity = activity;
    }
}
