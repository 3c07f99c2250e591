/*
 * Volley error callback for a request made for PhotoCertificationActivity: any failure hides the
 * activity's progress ring and shows the timeout message.
 */
package com.ixdarix.knowchat.activity.mine.certification;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 拍照认证请求访问错误监听器/超时（外部类）
 */
class HttpTimeoutErrorListener implements Response.ErrorListener {

    final PhotoCertificationActivity activity;

    HttpTimeoutErrorListener(PhotoCertificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressRing.setVisibility(View.GONE);
        // The VolleyError is never inspected, so every kind of failure gets this same timeout
        // text.
        ToastUtils.showToast(activity, R.string.kc_response_http_timeout);
    }
}
