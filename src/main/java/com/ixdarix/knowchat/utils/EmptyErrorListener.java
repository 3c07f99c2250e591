/*
 * Serves as a Volley error listener whose onErrorResponse does nothing, so failed requests routed
 * to it produce no reaction.
 */
package com.ixdarix.knowchat.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class EmptyErrorListener implements Response.ErrorListener {
    final DomainManager callback;

    EmptyErrorListener(DomainManager callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
