package com.ixdarix.knowchat.entity;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class AuditErrorListener implements Response.ErrorListener {

    final VideoCommentAudit owner;
    final Context context;

    AuditErrorListener(VideoCommentAudit owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Any transport error shows the server-busy message. Nothing reaches the audit callback.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // 处理请求出错
        ToastUtils.showToast(context, R.string.kc_response_server_busy);
    }
}
