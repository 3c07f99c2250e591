package com.ixdarix.knowchat.activity.provide;

import android.view.View;

/**
 * com.ixdarix.knowchat.activity.provide.AnswerNextRunnable
 * <br/>答对后进入下一题，全部答完则显示结果
 */
class AnswerNextRunnable implements Runnable {
    final AnswerOptionClickListener holder;
    AnswerNextRunnable(AnswerOptionClickListener holder) {
        this.holder = holder;
    }

    public void run() {
        // The index advances before the check, so after the last question it equals
        // subjectContents.size() and the result view is shown.
        holder.activity.currentIndex++;
        if (holder.activity.currentIndex < holder.activity.subjectContents.size()) {
            holder.activity.showCurrentSubject();
        } else {
            holder.activity.questionAnswerLayout.setVisibility(View.GONE);
            holder.activity.setPriceAnswerLayout.setVisibility(View.VISIBLE);
            holder.activity.submitAnswerState();
        }
        // Runs on both paths and undoes the setTouchBlocked(true) made by the click listener.
        holder.activity.answerContentLayout.setTouchBlocked(false);
    }
}
