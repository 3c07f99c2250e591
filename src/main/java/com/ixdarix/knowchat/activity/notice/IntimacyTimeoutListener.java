/*
 * Volley error callback for the other intimacy requests. It shows the timeout message for every
 * error, whatever its kind, and does not touch the refresh spinner.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 *@描述 亲密度相关请求时间超时监听
 *
 */
class IntimacyTimeoutListener implements Response.ErrorListener {

    final NoticeIntimacyFragment fragment;

    IntimacyTimeoutListener(NoticeIntimacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
