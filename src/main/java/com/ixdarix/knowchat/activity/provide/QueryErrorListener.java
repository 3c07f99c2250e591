/*
 * Shows the HTTP timeout toast in the fragment's context for any Volley error it receives; the
 * error object itself is not inspected.
 */
package com.ixdarix.knowchat.activity.provide;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * com.ixdarix.knowchat.activity.provide.QueryErrorListener
 * <br/>网络请求错误监听
 */
class QueryErrorListener implements Response.ErrorListener {
    final BaseProvideFragment owner;
    QueryErrorListener(BaseProvideFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(owner.context, R.string.kc_response_http_timeout);
    }
}
