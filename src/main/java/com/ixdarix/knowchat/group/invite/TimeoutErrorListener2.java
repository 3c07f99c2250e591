/*
 * On any Volley error for the withdraw fragment, hides its progress layout and shows the
 * HTTP-timeout message string, whatever the actual error was.
 */
package com.ixdarix.knowchat.group.invite;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 错误监听器 - 网络超时
 */
class TimeoutErrorListener2 implements Response.ErrorListener {

    final InviteWithdrawFragment fragment;

    TimeoutErrorListener2(InviteWithdrawFragment fragment){
        this. fragment= fragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        fragment.progressLayout.setVisibility(View.GONE);
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }


}
