/*
 * Dismisses a dialog and then finishes the owning activity, so one button press closes both the
 * prompt and the editing screen, then records the click.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 保存提示框点击消失监听器
 */
class DialogFinishListener implements View.OnClickListener {

    final PersonEditPicsActivity activity;
    final CommonDialogBuilder dialog;

    DialogFinishListener(PersonEditPicsActivity activity, CommonDialogBuilder dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Dismissing before finish() closes the dialog while its activity window still exists.
        dialog.dismiss();
        activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
