/*
 * Click handler that opens a CloseAccountDialog asking for a nickname. The confirmed text goes to
 * NicknameInputCallback, which checks it and calls requestCloseAccount on the activity.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.dialog.CloseAccountDialog;

/** 点击后弹出输入对话框的监听器 */
class NicknameClickListener implements View.OnClickListener {
    final AccountBindActivity activity;

    NicknameClickListener(AccountBindActivity activity) {
        this.activity = activity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // 弹出输入框
        activity.progressDialog = new CloseAccountDialog(activity.context, new NicknameInputCallback(this));
        activity.progressDialog.show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
