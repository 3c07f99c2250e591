/*
 * Volley success handler for the credentials request. It parses the reply with
 * StsCredentials.parse and, when the flag reports success, copies the credentials into static
 * ServerConfig fields before telling the caller through StsCallback.
 */
package com.ixdarix.knowchat.entity;

import com.android.volley.Response;
import com.ixdarix.knowchat.config.ServerConfig;

class CredentialsSuccessListener implements Response.Listener<String> {

    final StsCredentials owner;

    final StsCredentials.StsCallback callback;

    CredentialsSuccessListener(StsCredentials owner, StsCredentials.StsCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        StsCredentials resp = StsCredentials.parse(response);
        // A null parse result from malformed or failing XML, or any flag other than #SUCCESS#,
        // ends in onFailure and leaves ServerConfig untouched.
        if (resp != null && "#SUCCESS#".equals(resp.returnFlag)) {
            // The values are stored before onSuccess runs, so the callback can already read them
            // from ServerConfig.
            ServerConfig.stsAccessKeyId=resp.accessKeyId;
            ServerConfig.stsAccessKeySecret=resp.accessKeySecret;
            ServerConfig.stsSecurityToken=resp.securityToken;
            ServerConfig.stsExpiration=resp.expiration;
            ServerConfig.stsRequestId=resp.requestId;
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onFailure();
        }
    }
}
