/*
 * Handles a tap on one answer option. It blocks touches on the answer area and marks the option
 * right or wrong. It then posts a runnable on the answer area 1000 ms later, which either moves on
 * to the next question or resets the option. A wrong pick also selects the explain view and shows
 * the content's title in it.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ixdarix.knowchat.entity.SubjectContent;
import com.ixdarix.knowchat.view.AnswerItemFrameLayout;

/**
 * com.ixdarix.knowchat.activity.provide.AnswerOptionClickListener
 * <br/>选择答案监听
 */
class AnswerOptionClickListener implements View.OnClickListener {
    final AnswerActivity activity;
    final AnswerItemFrameLayout layout;
    final int position;
    final SubjectContent content;
    AnswerOptionClickListener(AnswerActivity activity, AnswerItemFrameLayout layout, int position, SubjectContent content) {
        this.activity = activity;
        this.layout = layout;
        this.position = position;
        this.content = content;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // setTouchBlocked(true) is paired with setTouchBlocked(false) in both delayed runnables,
        // which run 1000 ms later.
        activity.answerContentLayout.setTouchBlocked(true);
        // An option is right when its view tag, stored as an Integer, equals position: tag 2 with
        // position 2 is right, tag 1 with position 2 is wrong.
        if (((Integer) layout.getTag()).intValue() == position) {
            layout.setAnswerState(AnswerItemFrameLayout.AnswerState.Right);
            activity.answerContentLayout.postDelayed(new AnswerNextRunnable(this), 1000);
        } else {
            layout.setAnswerState(AnswerItemFrameLayout.AnswerState.Wrong);
            activity.contentExplainView.setSelected(true);
            activity.contentExplainView.setText(content.contentTitle);
            activity.answerContentLayout.postDelayed(new AnswerResetRunnable(this), 1000);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
