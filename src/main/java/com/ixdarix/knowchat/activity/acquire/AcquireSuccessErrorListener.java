/*
 * Serves as the Volley error listener for AcquireSuccessActivity requests. Its handler is empty,
 * so failures routed here produce no feedback or retry.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AcquireSuccessErrorListener implements Response.ErrorListener {
    final AcquireSuccessActivity activity;

    AcquireSuccessErrorListener(AcquireSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
