/*
 * Click handler for a bottom dialog button. It closes the dialog, calls the activity's
 * loadSubComments with its dynamicId and myMemberId, and then finishes the activity.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.view.BottomDialogBuilder;

class DetailCloseClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    final BottomDialogBuilder dialog;

    DetailCloseClickListener(DynamicDetailActivity activity, BottomDialogBuilder bottomDialogBuilder) {
        this.activity = activity;
        this.dialog = bottomDialogBuilder;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        this.dialog.dismiss();
        this.activity.loadSubComments(this.activity.dynamicId, this.activity.myMemberId);
        this.activity.finish();
        // The analytics click is recorded last, after finish has already been called on the
        // activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
