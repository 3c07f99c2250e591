/*
 * Handles a network error for the received-gift list by hiding the screen's progress view and
 * showing the HTTP timeout toast, whatever kind of VolleyError arrived.
 */
package com.ixdarix.knowchat.activity.person;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 《我的礼品接收列表》数据错误监听
 *
 */
class ReceiveGiftsErrorListener implements Response.ErrorListener {
    final PersonHomeReceiveGiftsActivity activity;
    ReceiveGiftsErrorListener(PersonHomeReceiveGiftsActivity activity){
        this.activity=activity;
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        activity.progressView.setVisibility(View.GONE);
        ToastUtils.showToast(activity.context, R.string.kc_response_http_timeout);
    }
}
