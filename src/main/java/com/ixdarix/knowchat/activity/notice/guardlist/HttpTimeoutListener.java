/*
 * Volley error callback for the call-info request. Whatever the error, it shows the HTTP timeout
 * toast using the fragment's context, which onDestroy sets to null.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class HttpTimeoutListener implements Response.ErrorListener {

    final GuardListPageFragment fragment;

    HttpTimeoutListener(GuardListPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }

}
