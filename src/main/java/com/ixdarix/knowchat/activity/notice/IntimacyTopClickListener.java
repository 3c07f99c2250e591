/*
 * Button listener that calls the fragment's requestAudioPermission with the friend held by its
 * IntimacyPermissionCallback owner, then reports the click to the tracking helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 功能：点击后请求录音权限
 */
class IntimacyTopClickListener implements View.OnClickListener {

    /**
     * 持有者
     */
    final IntimacyPermissionCallback holder;

    /**
     * 构造器
     * @param holder 持有者
     */
    IntimacyTopClickListener(IntimacyPermissionCallback holder) {
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        holder.fragment.requestAudioPermission(holder.bean);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
