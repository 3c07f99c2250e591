/*
 * Dialog button handler, passed from AudioRecordFragment.onRecordPermissionNeverAsk, that opens
 * this app's system settings page so the microphone permission can be granted there by hand, then
 * reports the dialog click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.permission.PermissionUtils;

/**
 * 点击打开应用设置点击事件
 */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    final AudioRecordFragment owner;

    OpenSettingsClickListener(AudioRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        PermissionUtils.openAppSettings(owner.context);
        SensorsDataAutoTrackHelper.trackDialog(dialog,which);
    }
}
