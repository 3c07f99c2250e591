/*
 * Volley success listener that casts the response to String and hands it to onQueryResponse, whose
 * empty body discards it.
 */
package com.zalravan.cacall;

import com.android.volley.Response;

class ConsumeQueryListener implements Response.Listener
{
    final NimConsumeVideoActivity activity;

    ConsumeQueryListener(NimConsumeVideoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response)
    {
        this.onQueryResponse((String) response);
    }

    public void onQueryResponse(String response)
    {
    }
}
