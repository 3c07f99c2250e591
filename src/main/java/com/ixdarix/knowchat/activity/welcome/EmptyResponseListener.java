/*
 * Volley success listener for the device-info upload that accepts the response body and does
 * nothing with it.
 */
package com.ixdarix.knowchat.activity.welcome;

import com.android.volley.Response;

class EmptyResponseListener implements Response.Listener<String> {

    final WelcomeHelper helper;

    EmptyResponseListener(WelcomeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onResponse(String response) {
        onEmptyResponse(response);
    }

    public void onEmptyResponse(String response) {
    }

}
