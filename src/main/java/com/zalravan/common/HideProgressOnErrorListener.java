/*
 * Hides CallEndDialogActivity's progress view when a Volley request fails, and does nothing else
 * with the error.
 */
package com.zalravan.common;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class HideProgressOnErrorListener implements Response.ErrorListener {

    final CallEndDialogActivity activity;

    HideProgressOnErrorListener(CallEndDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.progressView.setVisibility(View.GONE);
    }

}
