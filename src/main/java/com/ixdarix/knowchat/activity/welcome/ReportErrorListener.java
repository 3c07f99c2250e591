/*
 * Volley error listener for the device-info upload that ignores the error, so a failed upload is
 * neither logged nor retried here.
 */
package com.ixdarix.knowchat.activity.welcome;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ReportErrorListener implements Response.ErrorListener {

    final WelcomeHelper helper;

    ReportErrorListener(WelcomeHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onErrorResponse(VolleyError cantIgnore) {
    }

}
