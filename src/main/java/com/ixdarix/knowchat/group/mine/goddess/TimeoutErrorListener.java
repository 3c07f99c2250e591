/*
 * Error listener for the call-verify request: every Volley error, whatever its kind, shows the
 * HTTP timeout toast using the fragment's context.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class TimeoutErrorListener implements Response.ErrorListener {

    final FreeGoddessFragment fragment;

    TimeoutErrorListener(FreeGoddessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
