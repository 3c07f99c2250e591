/*
 * Volley error listener that ignores the error detail and asks ProvideCallManager to retry dialing
 * with the stored context.
 */
package com.zalravan.provide;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class ProvideErrorListener implements Response.ErrorListener {
    final Context context;

    ProvideErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        ProvideCallManager.retryDial(context);
    }
}
