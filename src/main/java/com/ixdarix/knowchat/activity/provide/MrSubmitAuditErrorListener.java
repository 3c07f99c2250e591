/*
 * When the submit-audit request fails at the Volley level, hides the activity's progress ring and
 * shows the HTTP timeout toast, whatever kind of error arrived.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * com.ixdarix.knowchat.activity.provide.MrSubmitAuditErrorListener
 * <br/>申请尊享服务提交错误事件
 */
class MrSubmitAuditErrorListener implements com.android.volley.Response.ErrorListener {
    final HonorMrSubmitAuditActivity activity;
    MrSubmitAuditErrorListener(HonorMrSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Hiding the ring keeps the page from looking busy once the request has ended.
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
