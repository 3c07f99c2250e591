/*
 * Error callback for the verification code request: a network failure is reported to analytics as
 * an unsuccessful getCode event through notifyResult(false).
 */
package com.ixdarix.knowchat.entity.net;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AuthCodeErrorListener implements Response.ErrorListener {

    final AuthCodeRequest owner;

    AuthCodeErrorListener(AuthCodeRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        owner.notifyResult(false);
    }
}
