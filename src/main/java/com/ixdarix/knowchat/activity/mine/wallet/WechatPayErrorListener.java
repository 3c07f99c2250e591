/*
 * When the WeChat payment request fails, hides the progress ring and shows the WeChat recharge
 * failure toast.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * @Description: 微信支付异常监听处理
 */
class WechatPayErrorListener implements Response.ErrorListener {

    private final RechargePayWayDailogActivity activity;

    WechatPayErrorListener(RechargePayWayDailogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Nothing beyond the ring is reset, and the error detail is not shown to the user.
        activity.progressRing.setVisibility(View.GONE);
        ToastUtils.showToast(activity, R.string.kc_recharge_fail_wx);
    }
}
