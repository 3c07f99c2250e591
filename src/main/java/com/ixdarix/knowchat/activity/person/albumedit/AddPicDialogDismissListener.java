/*
 * Closes the notice dialog that AddPicResponseListener shows when its single button is pressed,
 * then records the click for analytics; the activity stays open.
 */
package com.ixdarix.knowchat.activity.person.albumedit;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

/**
 * 添加提示框点击消失监听器
 *
 */
class AddPicDialogDismissListener implements View.OnClickListener {

    final AddPicResponseListener owner;
    /**
     * The builder whose create() built and showed the dialog in AddPicResponseListener; onClick
     * dismisses through this same builder.
     */
    final CommonDialogBuilder dialog;

    AddPicDialogDismissListener(AddPicResponseListener owner, CommonDialogBuilder dialog) {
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
