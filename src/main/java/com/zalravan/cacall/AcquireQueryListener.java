/*
 * Volley success listener that casts the response to String and passes it to onQueryResponse,
 * whose body is empty, so the response is discarded.
 */
package com.zalravan.cacall;

import com.android.volley.Response;

class AcquireQueryListener implements Response.Listener
{
    final NimAcquireVideoActivity activity;

    AcquireQueryListener(NimAcquireVideoActivity activity)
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
