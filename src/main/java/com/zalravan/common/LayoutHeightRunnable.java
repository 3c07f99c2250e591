/*
 * Sizes CallEndDialogActivity's scroll area and middle view from the measured heights of three
 * children, storing those heights in the activity's fields.
 */
package com.zalravan.common;

import android.view.ViewGroup;

class LayoutHeightRunnable implements Runnable {

    final CallEndDialogActivity activity;

    LayoutHeightRunnable(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // getHeight() returns 0 until layout, so this must run after the views are laid out.
        // Example: reason 300, info 200 and rating bar 50 give a scroll height of 550 and a
        // midView height of 250.
        activity.toHeight = activity.reasonView.getHeight();
        activity.fromHeight = activity.callInfoLayout.getHeight();
        activity.unusedCount = activity.ratingBar.getHeight();
        ViewGroup.LayoutParams params = activity.midScrollLayout.getLayoutParams();
        params.height = activity.toHeight + activity.fromHeight + activity.unusedCount;
        activity.midScrollLayout.setLayoutParams(params);

        activity.midLayoutParams = activity.midView.getLayoutParams();
        activity.midLayoutParams.height = activity.fromHeight + activity.unusedCount;
        activity.midView.setLayoutParams(activity.midLayoutParams);
    }

}
