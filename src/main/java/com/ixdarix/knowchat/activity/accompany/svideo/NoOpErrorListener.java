/*
 * Discards every Volley error it receives, so a failed request using it produces no toast, log or
 * change to any state.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class NoOpErrorListener implements Response.ErrorListener {
    final SVideoManager state;

    NoOpErrorListener(SVideoManager state){
        this.state = state;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        // ignore
    }
}
