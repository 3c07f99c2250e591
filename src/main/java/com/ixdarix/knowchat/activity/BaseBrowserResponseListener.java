/*
 * Volley string listener whose onResponse forwards to handleResponse. That method does nothing
 * here, so a subclass must override it for a response to have any effect.
 */
package com.ixdarix.knowchat.activity;

import com.android.volley.Response;

class BaseBrowserResponseListener implements Response.Listener<String> {

    final BaseBrowserH5Activity activity;

    BaseBrowserResponseListener(BaseBrowserH5Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        this.handleResponse(response);
    }

    public void handleResponse(String response){
    }
}
