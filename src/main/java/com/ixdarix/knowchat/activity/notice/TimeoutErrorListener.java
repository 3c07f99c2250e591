/*
 * Volley error handler for CallRecordFragment that shows the HTTP-timeout toast for any error it
 * receives, leaving the adapter, refresh spinner and paging state untouched.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class TimeoutErrorListener implements Response.ErrorListener{
    final CallRecordFragment owner;

    TimeoutErrorListener(CallRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(owner.context, R.string.kc_response_http_timeout);

    }
}
