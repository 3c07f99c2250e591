/*
 * Volley success listener created for a LoginPresenter. onResponse casts the body to String before
 * passing it to handleResponse, so a body of another type throws ClassCastException.
 */
package com.ixdarix.knowchat.group.login.main;

import com.android.volley.Response;

class ResponseListener implements Response.Listener {

    private final LoginPresenter owner;

    ResponseListener(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {

    }
}
