/*
 * Volley error handler for the credentials request that StsCredentials.requestCredentials sends;
 * any request error reaches the caller only through StsCallback.onFailure.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CredentialsErrorListener implements Response.ErrorListener {

    final StsCredentials owner;

    final StsCredentials.StsCallback callback;

    CredentialsErrorListener(StsCredentials owner, StsCredentials.StsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A null callback makes the error silent.
        if (callback != null) {
            callback.onFailure();
        }
    }
}
