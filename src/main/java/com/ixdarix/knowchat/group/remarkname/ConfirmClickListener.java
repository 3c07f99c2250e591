/*
 * Validates the remark name typed into RemarkNameDialog when confirm is tapped, and passes only
 * names of 1 to 10 characters to the dialog's listener before closing it.
 */
package com.ixdarix.knowchat.group.remarkname;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.utils.ToastUtils;

class ConfirmClickListener implements View.OnClickListener {

    final RemarkNameDialog dialog;

    ConfirmClickListener(RemarkNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The text is stored on the dialog's inputName, so that field holds the last attempt even
        // when it is rejected.
        dialog.inputName = dialog.nameEditText.getText().toString();

        if (dialog.inputName.length() == 0) {
            ToastUtils.showToastText(dialog.context, "备注名不可为空！");
        } else if (dialog.inputName.length() > 10) {
            ToastUtils.showToastText(dialog.context, "备注名不能超过10个字！");
        } else {
            dialog.listener.onNameConfirmed(dialog.inputName);
            dialog.dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
