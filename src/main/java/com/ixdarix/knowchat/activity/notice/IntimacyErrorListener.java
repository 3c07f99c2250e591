/*
 * Handles a failed request for the intimacy member list by stopping the fragment's refresh
 * spinner, showing its empty view and toasting the timeout message, whatever kind of VolleyError
 * arrived.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class IntimacyErrorListener implements Response.ErrorListener {
    final NoticeIntimacyFragment fragment;

    IntimacyErrorListener(NoticeIntimacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.refreshLayout.setRefreshing(false);
        fragment.emptyView.setVisibility(View.VISIBLE);
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
