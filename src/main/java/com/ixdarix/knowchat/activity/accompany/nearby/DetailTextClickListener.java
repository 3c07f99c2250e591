/*
 * Click handler for a text button on the detail page. It hides the button, calls the activity's
 * attentionMember with memberId and that text view, and records an interest event labelled with
 * the detail page.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

class DetailTextClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;
    final TextView textView;

    DetailTextClickListener(DynamicDetailActivity activity, TextView textView) {
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The button is hidden before the call so a second tap cannot start the same request
        // again.
        this.textView.setVisibility(View.GONE);
        this.activity.attentionMember(this.activity.memberId, this.textView);
        AnalyticsTracker.trackInterest("动态详情页");
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
