/*
 * Volley error listener for the QR code dialog's requests; it passes every failure to
 * BaseResponse.showVolleyError with the dialog's context.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.entity.BaseResponse;

class ShareErrorListener implements Response.ErrorListener {
    final QrCodeDialog owner;

    ShareErrorListener(QrCodeDialog qrCodeDialog) {
        owner = qrCodeDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BaseResponse.showVolleyError(owner.context, error);
    }
}
