/*
 * Handles failed evaluation requests by doing nothing, so the evaluation screen stays open and the
 * user sees no message.
 */
package com.ixdarix.knowchat.view.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CallEvaluateErrorListener implements Response.ErrorListener {

    final CallEvaluateDialogActivity activity;

    CallEvaluateErrorListener(CallEvaluateDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
