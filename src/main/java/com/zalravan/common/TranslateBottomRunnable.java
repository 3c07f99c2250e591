/*
 * Shifts rootLayout down by submitView's height plus its own bottom padding (e.g. 120 + 24 gives
 * 144 px), so both views must already be laid out.
 */
package com.zalravan.common;

class TranslateBottomRunnable implements Runnable {

    final CallEndDialogActivity activity;

    TranslateBottomRunnable(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.rootLayout.setTranslationY(activity.submitView.getHeight() + activity.rootLayout.getPaddingBottom());
    }

}
