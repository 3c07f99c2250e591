/*
 * Click handler that gates the profile submit on a chosen gender. Without gender 1 or 2, it shows
 * a toast and stops. Otherwise it opens a confirmation dialog that touching outside cannot close.
 * The dialog's confirm button submits the city, and its cancel button only records the click.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.CommonDialogBuilder;

class GenderSelectClickListener implements View.OnClickListener {
    final PerfectInfoFragment host;
    GenderSelectClickListener(PerfectInfoFragment host){
        this.host = host;
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        //性别只能是 1 或 2
        if(host.selectedGender != 1 && host.selectedGender != 2){
            host.showToastMessage("\u60a8\u8fd8\u6ca1\u6709\u9009\u62e9\u6027\u522b\u54e6~");
            // The early return also records the click, so both paths report it.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        new CommonDialogBuilder(host.getActivity())
                .create()
                .setTitleText("\u6027\u522b\u9009\u62e9\u4e86\u5c31\u4e0d\u53ef\u4ee5\u4fee\u6539\u54e6\uff01")
                .setPositiveButton("\u786e\u5b9a", new ConfirmClickListener(this))
                .setNegativeButton("\u53d6\u6d88", new CancelClickListener(this))
                .setCanceledOnTouchOutside(false)
                .show();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
