/*
 * Volley error listener for ProvideFragment requests: every error, whatever its kind, shows the
 * same timeout toast in the host's context.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class HttpTimeoutErrorListener implements Response.ErrorListener {
    final ProvideFragment host;

    HttpTimeoutErrorListener(ProvideFragment host) {
        this.host = host;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(host.context, R.string.kc_response_http_timeout);
    }
}
