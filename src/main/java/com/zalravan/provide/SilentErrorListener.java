/*
 * Stateless Volley error callback whose handler does nothing on failure.
 */
package com.zalravan.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class SilentErrorListener implements Response.ErrorListener {

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
