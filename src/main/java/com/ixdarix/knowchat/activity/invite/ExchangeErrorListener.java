/*
 * Handles a failed exchange permission request by showing the timeout string from resources as a
 * toast on the activity's context, leaving all activity state untouched.
 */
package com.ixdarix.knowchat.activity.invite;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 请求是否拥有兑换权限结果的出错监听事件
 */
class ExchangeErrorListener implements Response.ErrorListener {
    final InviteExchangeActivity activity;

    ExchangeErrorListener(InviteExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToastText(activity.context, activity.getString(R.string.kc_response_http_timeout));
    }
}
