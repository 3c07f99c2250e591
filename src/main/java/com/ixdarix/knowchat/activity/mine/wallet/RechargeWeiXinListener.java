/*
 * Handles the reply to a WeChat recharge order made from the payment dialog. On success it opens
 * the web payment page for a result with request code 2 and reports the order using the dialog's
 * own scene and access values. A TOOL_TIPS_ERROR flag gives an upgrade hint, and any other reply
 * gives a failure toast. The progress ring is hidden after every branch.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.content.Intent;
import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.H5WebPayActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.WeiXinPayWapIncrease;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class RechargeWeiXinListener implements Response.Listener<String> {

    final RechargePayWayDailogActivity activity;
    final String outTradeNo;

    RechargeWeiXinListener(RechargePayWayDailogActivity activity, String outTradeNo) {
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String responseStr) {
        handleWeiXinPayResponse(responseStr);
    }

    /**
     * 处理微信支付回执
     *
     * @param response 回执字符串
     */
    public void handleWeiXinPayResponse(String response) {

        // The raw reply is logged before parsing, so it is on record even when parsing yields
        // null.
        Logger.info(response);
        WeiXinPayWapIncrease toPack = WeiXinPayWapIncrease.parse(response);
        if (toPack != null && "#SUCCESS#".equals(toPack.returnFlag) &&
                StringUtils.isNotEmpty(toPack.postUrl)) {
            // A postUrl of "P" with trade number "123" gives the webUrl "P?Out_Trade_No=123". The
            // trade number is also passed as its own extra, and the title extra is left empty.
            StringBuffer url = new StringBuffer(toPack.postUrl);
            url.append("?Out_Trade_No=" + outTradeNo);
            Intent intent = new Intent(activity.context, H5WebPayActivity.class);
            intent.putExtra("titleName", "");
            intent.putExtra("webUrl", url.toString());
            intent.putExtra("Out_Trade_No", outTradeNo);
            activity.startActivityForResult(intent,2);

            AnalyticsTracker.trackSubmitRechargeOrder(activity.rechargeScene, activity.rechargeAccess,
                    NumberUtils.toFloat(activity.payPackage.total_Fee),
                    NumberUtils.toFloat(activity.payPackage.chargeKnowCoin),
                    "微信", outTradeNo);
        } else if (toPack != null && toPack.TOOL_TIPS_ERROR.equals(toPack.returnFlag)) {
            ToastUtils.showToastText(activity, "当前版本不支持微信支付，请升级版本！");
        } else {
            ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
        }
        activity.progressRing.setVisibility(View.GONE);

    }
}
