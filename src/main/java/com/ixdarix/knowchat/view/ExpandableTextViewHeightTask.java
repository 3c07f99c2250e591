/*
 * Records, as marginBetweenTextAndBottom, how much taller an ExpandableTextView is than its
 * content view, measured at the moment the task runs.
 */
package com.ixdarix.knowchat.view;

class ExpandableTextViewHeightTask implements Runnable {
    final ExpandableTextView textView;

    ExpandableTextViewHeightTask(ExpandableTextView expandableTextView) {
        this.textView = expandableTextView;
    }

    public void run() {
        this.textView.marginBetweenTextAndBottom = this.textView.getHeight() - this.textView.contentView.getHeight();
    }
}
