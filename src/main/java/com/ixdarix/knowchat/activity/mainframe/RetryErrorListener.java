/*
 * On any Volley error it posts a new MainFrameRefreshRunnable, linked back to this listener, to
 * the activity's handler to run after 5000 ms.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class RetryErrorListener implements Response.ErrorListener {
    final MainFrameActivity activity;

    RetryErrorListener(MainFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.handler.postDelayed(new MainFrameRefreshRunnable(this), 5000);
    }
}
