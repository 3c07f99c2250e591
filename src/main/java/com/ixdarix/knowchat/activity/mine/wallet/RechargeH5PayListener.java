/*
 * Handles the server reply to a WeChat H5 recharge order. On success it opens a web payment page
 * for the order and reports the order to analytics. Otherwise it shows an error toast. The
 * progress layout is hidden at the end in every case.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.H5WebPayActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.WeiXinPayWapIncrease;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * [充值-提交充值订单结果监听器]
 */
class RechargeH5PayListener implements Response.Listener<String> {

    final RechargePayWayActivity activity;
    final String outTradeNo;

    RechargeH5PayListener(RechargePayWayActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String responseString) {
        handleH5PayResponse(responseString);
    }

    public void handleH5PayResponse(String response) {

        WeiXinPayWapIncrease toPack = WeiXinPayWapIncrease.parse(response);

        // Success needs a parsed reply, a returnFlag of exactly "#SUCCESS#" and a non-empty
        // postUrl. A flag equal to TOOL_TIPS_ERROR gets the upgrade hint. Any other outcome,
        // including a null parse result, gets the generic failure toast.
        if (toPack != null && "#SUCCESS#".equals(toPack.returnFlag) &&
                StringUtils.isNotEmpty(toPack.postUrl)) {

            StringBuffer url = new StringBuffer(toPack.postUrl);

            // The trade number is added as a query parameter. For example, a postUrl of "P" with
            // trade number "123" gives "P?Out_Trade_No=123".
            url.append("?Out_Trade_No=" + outTradeNo);

            H5WebPayActivity.start(activity, url.toString());

            AnalyticsTracker.trackSubmitRechargeOrder("主动充值", "我的钱包页面",
                    NumberUtils.toFloat(activity.payPackage.total_Fee),
                    NumberUtils.toFloat(activity.payPackage.chargeKnowCoin),
                    "微信", outTradeNo);
        } else if (toPack != null && toPack.TOOL_TIPS_ERROR.equals(toPack.returnFlag)) {
            ToastUtils.showToastText(activity, "当前版本不支持微信支付，请升级版本！");
        } else {
            ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
        }
        activity.progressLayout.setVisibility(View.GONE);
    }

}
