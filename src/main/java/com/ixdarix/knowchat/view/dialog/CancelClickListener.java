/*
 * Click handler for a GeneralSelfDialog's cancel button that works on the Dialog stored in that
 * object's dialog field.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements View.OnClickListener {
    final GeneralSelfDialog dialog;

    CancelClickListener(GeneralSelfDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //取消按钮被点击后，关闭弹框
        dialog.dialog.dismiss();
        // Tracking runs after dismissal, so the click is recorded even though the dialog is
        // already gone.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
