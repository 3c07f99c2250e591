/*
 * Response listener that ignores the reply; sendDialTermination uses it, so the termination
 * request has no follow-up step.
 */
package com.zalravan.provide;

import com.android.volley.Response;

final class NoopResponseListener implements Response.Listener<String> {
    @Override
    public void onResponse(String str) {
        handleResponse(str);
    }

    public void handleResponse(String str) {
    }
}
