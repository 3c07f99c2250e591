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
        // questions.size() and the result view is shown.
        holder.activity.currentIndex++;
        if (holder.activity.currentIndex < holder.activity.questions.size()) {
            holder.activity.showQuestion();
        } else {
            holder.activity.questionContainer.setVisibility(View.GONE);
            holder.activity.resultContainer.setVisibility(View.VISIBLE);
            holder.activity.onAnswersFinished();
        }
        // Runs on both paths and undoes the setInteractive(true) made by the click listener.
        holder.activity.answerContainer.setInteractive(false);
    }
}
