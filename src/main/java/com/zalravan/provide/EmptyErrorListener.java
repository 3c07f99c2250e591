/*
 * Volley error listener with an empty body; a failed call-release request from sendCallRelease is
 * dropped without notice.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class EmptyErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
