/*
 * Volley success listener for the invitation tracking request; onResponse routes each reply body
 * through handleResponse, the single place to process it.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.android.volley.Response;

class SmsCodeResponseListener implements Response.Listener<String> {

    final SmsCodePresenter presenter;

    SmsCodeResponseListener(SmsCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
    }
}
