/*
 * Retry handler for the comment dialog's loading error view. It hides the error view, asks the
 * dialog to load comments again, and then reports the click to the analytics helper.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class LoadMoreClickListener implements View.OnClickListener {

    final VideoCommentDialog owner;

    LoadMoreClickListener(VideoCommentDialog owner) {
        this.owner = owner;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        owner.loadingErrorView.setVisibility(View.GONE);
        owner.loadComments();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
