package com.ixdarix.knowchat.activity.provide;

import com.ixdarix.knowchat.view.AnswerItemFrameLayout;

class AnswerResetRunnable implements Runnable {
    final AnswerOptionClickListener holder;
    AnswerResetRunnable(AnswerOptionClickListener holder) {
        this.holder = holder;
    }

    /**
     * Runs 1000 ms after a wrong answer. It clears the option's mark and calls
     * setTouchBlocked(false), keeping the same question on screen.
     */
    public void run() {
        holder.layout.setAnswerState(AnswerItemFrameLayout.AnswerState.Reset);
        holder.activity.answerContentLayout.setTouchBlocked(false);
    }
}
