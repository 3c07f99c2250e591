/*
 * Volley error callback for VideoCallingFragment requests that drops the error, so a failed
 * request changes nothing in the fragment.
 */
package com.zalravan.common;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Ignore all errors
 */
class IgnoreErrorListener implements Response.ErrorListener {
    final VideoCallingFragment owner;

    IgnoreErrorListener(VideoCallingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
