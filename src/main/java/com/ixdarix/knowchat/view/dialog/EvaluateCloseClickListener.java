/*
 * Closes the evaluation activity, first setting its evaluated field to false, so the activity
 * finishes with that flag cleared.
 */
package com.ixdarix.knowchat.view.dialog;

import android.view.View;

class EvaluateCloseClickListener implements View.OnClickListener {

    final CallEvaluateDialogActivity activity;

    EvaluateCloseClickListener(CallEvaluateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.evaluated = false;
        activity.finish();
    }
}
