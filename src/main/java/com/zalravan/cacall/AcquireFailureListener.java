/*
 * Volley error listener bound to NimConsumeVideoActivity; onErrorResponse has an empty body, so
 * request failures routed here change nothing.
 */
package com.zalravan.cacall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AcquireFailureListener implements Response.ErrorListener
{
    final NimConsumeVideoActivity activity;

    AcquireFailureListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
