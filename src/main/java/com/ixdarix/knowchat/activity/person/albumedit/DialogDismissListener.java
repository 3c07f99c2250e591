/*
 * Closes the authority notice dialog shown by SaveResponseListener and records the click, leaving
 * the editing activity open so the user can keep editing.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 保存提示框点击消失监听器
 *
 */
class DialogDismissListener implements View.OnClickListener {

    final SaveResponseListener owner;
    /**
     * The builder that created and showed the dialog; onClick dismisses through this same builder.
     */
    final CommonDialogBuilder dialog;

    DialogDismissListener(SaveResponseListener owner, CommonDialogBuilder dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
