/*
 * Click handler that dismisses the loading dialog of the activity reached through the given
 * PayAbandonClickListener, then finishes that activity.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class FinishClickListener implements View.OnClickListener{

    final PayAbandonClickListener holder;

    FinishClickListener(PayAbandonClickListener holder){
        this.holder = holder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The dialog is dismissed before the activity finishes, so it is not left attached to a
        // window that is closing.
        holder.activity.loadingDialog.dismiss();
        holder.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
