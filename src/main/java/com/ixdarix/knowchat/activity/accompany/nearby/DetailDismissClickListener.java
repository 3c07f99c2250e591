/*
 * Click handler for a bottom dialog button that only closes the dialog and reports the click to
 * analytics. The activity reference is stored but never used.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.BottomDialogBuilder;

class DetailDismissClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    final BottomDialogBuilder dialog;

    DetailDismissClickListener(DynamicDetailActivity activity, BottomDialogBuilder bottomDialogBuilder) {
        this.activity = activity;
        this.dialog = bottomDialogBuilder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Unlike DetailCloseClickListener, this makes no request and leaves the activity open.
        this.dialog.dismiss();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
