/*
 * Volley error listener created for a LoginPresenter and holding a reference to that presenter.
 */
package com.ixdarix.knowchat.group.login.main;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorResponseListener implements Response.ErrorListener {

    private final LoginPresenter owner;

    ErrorResponseListener(LoginPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
