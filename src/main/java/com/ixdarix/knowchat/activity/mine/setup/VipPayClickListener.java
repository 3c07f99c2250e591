/*
 * A click handler on KeyHideActivity that opens one of two package dialog activities, chosen by
 * the cached gender check, and then reports the click to analytics.
 */
package com.ixdarix.knowchat.activity.mine.setup;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.vip.SVipPayPackageDialogActivity;
import com.ixdarix.knowchat.group.vip.VipPayPackageDialogActivity;

class VipPayClickListener implements View.OnClickListener {
    final KeyHideActivity activity;

    VipPayClickListener(KeyHideActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        // Female users get SVipPayPackageDialogActivity and everyone else gets
        // VipPayPackageDialogActivity; both receive 2 as the second argument.
        if (PrefsCache.isFemale()) {
            SVipPayPackageDialogActivity.start(activity, 2);
        } else {
            VipPayPackageDialogActivity.start(activity, 2);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
