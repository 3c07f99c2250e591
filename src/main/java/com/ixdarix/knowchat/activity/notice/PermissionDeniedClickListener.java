/*
 * Dialog button handler, passed from onRecordPermissionNeverAsk alongside
 * OpenSettingsClickListener. It shows the permission-failure toast in the fragment's context and
 * reports the dialog click to the analytics helper; it neither opens settings nor repeats the
 * request.
 */
package com.ixdarix.knowchat.activity.notice;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 点击拒绝权限点击事件
 */
class PermissionDeniedClickListener implements DialogInterface.OnClickListener {
    final AudioRecordFragment owner;

    PermissionDeniedClickListener(AudioRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int which) {
        ToastUtils.showToast(owner.context,R.string.kc_fail_request_permission);
        SensorsDataAutoTrackHelper.trackDialog(dialog,which);
    }
}
