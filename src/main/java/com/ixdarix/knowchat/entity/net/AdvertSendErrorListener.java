/*
 * Error callback for the advertising activation upload; it takes no action, so after a failure the
 * sent flag stays unset and a later upload call tries again.
 */
package com.ixdarix.knowchat.entity.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AdvertSendErrorListener implements Response.ErrorListener {

    final AdvertSendRequest owner;

    AdvertSendErrorListener(AdvertSendRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
