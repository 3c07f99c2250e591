/*
 * Response listener that ignores the reply, used by sendCallRelease for the release request.
 */
package com.zalravan.provide;

import com.android.volley.Response;

final class NoopStringListener implements Response.Listener<String> {
    @Override
    public void onResponse(String str) {
        handleResponse(str);
    }

    public void handleResponse(String str) {
    }
}
