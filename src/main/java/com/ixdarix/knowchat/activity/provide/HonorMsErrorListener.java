/*
 * Volley error path for the submission from HonorMsSubmitAuditActivity. Whatever the error, it
 * hides the progress ring and shows the HTTP timeout toast, and the page stays open.
 */
package com.ixdarix.knowchat.activity.provide;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/** 请求失败处理 */
class HonorMsErrorListener implements Response.ErrorListener {
    final HonorMsSubmitAuditActivity activity;

    HonorMsErrorListener(HonorMsSubmitAuditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE); // 隐藏进度指示
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
