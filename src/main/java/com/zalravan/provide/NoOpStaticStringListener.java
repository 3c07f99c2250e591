/*
 * Stateless Volley listener that casts each response to String and otherwise ignores it.
 */
package com.zalravan.provide;

import com.android.volley.Response;

final class NoOpStaticStringListener implements Response.Listener {
    @Override
    public void onResponse(Object p) {
        handleResponse((String) p);
    }

    public void handleResponse(String p) {
    }
}
