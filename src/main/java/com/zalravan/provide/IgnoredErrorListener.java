/*
 * Volley error listener with an empty body; a failed status update from sendCallStatus is simply
 * dropped.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class IgnoredErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
