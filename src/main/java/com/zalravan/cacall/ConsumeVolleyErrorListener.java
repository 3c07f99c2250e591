/*
 * Volley error listener for NimConsumeVideoActivity whose onErrorResponse is empty, so failed
 * requests using it produce no reaction.
 */
package com.zalravan.cacall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ConsumeVolleyErrorListener implements Response.ErrorListener
{
    final NimConsumeVideoActivity activity;

    ConsumeVolleyErrorListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
    }
}
