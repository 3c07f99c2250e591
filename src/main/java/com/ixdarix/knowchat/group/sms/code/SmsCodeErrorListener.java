/*
 * Volley error listener paired with SmsCodeResponseListener on the invitation tracking request
 * that SmsCodePresenter.trackInvitation sends.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SmsCodeErrorListener implements Response.ErrorListener {

    final SmsCodePresenter presenter;

    SmsCodeErrorListener(SmsCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
