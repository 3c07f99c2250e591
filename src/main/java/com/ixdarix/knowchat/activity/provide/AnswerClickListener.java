/*
 * Click handler that shows the clicked subject's title in the activity's explanation view and then
 * reports the click to the Sensors analytics helper.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.SubjectContent;

class AnswerClickListener implements View.OnClickListener {
    final AnswerActivity activity;
    final SubjectContent content;

    AnswerClickListener(AnswerActivity answerActivity, SubjectContent subjectContent) {
        activity = answerActivity;
        content = subjectContent;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Each listener holds one SubjectContent fixed at construction, so each click overwrites
        // whatever title the shared view showed before.
        activity.contentExplainView.setSelected(true);
        activity.contentExplainView.setText(content.contentTitle);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
