/*
 * A network failure on the dial request goes to retryDial, so it uses up a retry just as a
 * rejected reply in CallPackListener does.
 */
package com.zalravan.provide;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class RetryErrorListener implements Response.ErrorListener {
    final Context context;

    RetryErrorListener(Context context) {
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
       ProvideCallManager.retryDial(context);
    }
}
