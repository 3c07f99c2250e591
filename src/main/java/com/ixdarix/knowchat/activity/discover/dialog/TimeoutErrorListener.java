/*
 * Volley error listener for the share dialog that shows the HTTP-timeout toast for every error,
 * whatever its actual cause, including server or parse failures.
 */
package com.ixdarix.knowchat.activity.discover.dialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class TimeoutErrorListener implements Response.ErrorListener {
    final ShareDialog dialog;

    TimeoutErrorListener(ShareDialog shareDialog) {
        dialog = shareDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(dialog.context, R.string.kc_response_http_timeout);
    }
}
