/*
 * On any Volley error for a CallEndDialogActivity request, only hides the progress view; no
 * message is shown and no retry is made.
 */
package com.zalravan.common;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HideProgressErrorListener implements Response.ErrorListener {

    final CallEndDialogActivity activity;

    HideProgressErrorListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressView.setVisibility(View.GONE);
    }

}
