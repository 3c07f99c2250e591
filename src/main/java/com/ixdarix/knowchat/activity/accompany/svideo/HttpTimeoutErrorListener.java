/*
 * Shows the same timeout toast for every Volley error on the fragment's request; the error object
 * is never inspected, so other failure kinds produce the same message.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class HttpTimeoutErrorListener implements Response.ErrorListener {
    final SVideoPlayFragment fragment;

    HttpTimeoutErrorListener(SVideoPlayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
