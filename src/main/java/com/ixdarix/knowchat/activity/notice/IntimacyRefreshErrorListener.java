/*
 * Volley error callback for the intimacy list refresh. It stops the pull-to-refresh spinner so it
 * does not keep spinning, and it shows the timeout message for every kind of error.
 */
package com.ixdarix.knowchat.activity.notice;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 *@描述 亲密度刷新可能出错
 */
class IntimacyRefreshErrorListener implements Response.ErrorListener {

    final NoticeIntimacyFragment fragment;

    IntimacyRefreshErrorListener(NoticeIntimacyFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
