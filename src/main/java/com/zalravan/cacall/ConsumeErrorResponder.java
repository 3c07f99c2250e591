/*
 * Volley error listener for NimConsumeVideoActivity; onErrorResponse is empty, so errors routed
 * here are ignored.
 */
package com.zalravan.cacall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConsumeErrorResponder implements Response.ErrorListener
{
    final NimConsumeVideoActivity activity;

    ConsumeErrorResponder(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
