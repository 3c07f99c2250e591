/*
 * When a request fails, this hides the activity's progressView so the loading indicator does not
 * stay on screen. It shows no message and makes no retry.
 */
package com.ixdarix.knowchat.group.consume;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ProgressErrorListener implements Response.ErrorListener {

    final NewConsumeWaitActivity activity;

    ProgressErrorListener(NewConsumeWaitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);
    }
}
