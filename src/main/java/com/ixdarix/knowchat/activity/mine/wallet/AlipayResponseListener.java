/*
 * Receives the raw string reply to a recharge order submission and parses it with
 * AliTradePaySendIncrease.parseResponse. On a "#SUCCESS#" flag it opens ZFBWapPayActivity at the
 * returned post URL, records the order with AnalyticsTracker and finishes
 * RechargePayWayDailogActivity. On any other reply it hides that activity's progress ring and
 * shows a failure toast. The trade number is fixed at construction and is used both in the URL and
 * in the analytics record.
 */
package com.ixdarix.knowchat.activity.mine.wallet;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.entity.AliTradePaySendIncrease;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class AlipayResponseListener implements Response.Listener{

    final RechargePayWayDailogActivity activity;

    /**
     * Trade number of the submitted order; it is appended to the pay URL and passed on to the pay
     * page and analytics.
     */
    final String outTradeNo;

    AlipayResponseListener(RechargePayWayDailogActivity activity,String outTradeNo){
        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(Object response) {
        // Volley hands the reply over as Object through the raw Listener type, so this cast
        // expects the request to deliver a String.
        handleAlipayResponse((String) response);
    }

    /**
     * 处理支付宝提交订单返回数据
     */
    public void handleAlipayResponse(String result) {

        // A reply that cannot be parsed gives null and takes the failure branch, the same as a
        // reply whose returnFlag is anything other than "#SUCCESS#".
        AliTradePaySendIncrease response = AliTradePaySendIncrease.parseResponse(result);
        if (response != null && "#SUCCESS#".equals(response.returnFlag)) {

            // The trade number is added as a query parameter, so a postUrl P and trade number N
            // give "P?Out_Trade_No=N".
            String postUrl = response.postUrl + "?Out_Trade_No=" + outTradeNo;

            ZFBWapPayActivity.startWithOutTradeNo(activity.context, postUrl ,outTradeNo);

            // The fee and coin amounts are strings on the package and are converted with
            // NumberUtils.toFloat before tracking.
            AnalyticsTracker.trackSubmitRechargeOrder(activity.rechargeScene, activity.rechargeAccess, NumberUtils.toFloat(activity.payPackage.total_Fee),
                    NumberUtils.toFloat(activity.payPackage.chargeKnowCoin), "支付宝", outTradeNo);

            // The activity is finished only on success, so after a failure it stays open and the
            // user can submit again.
            activity.finish();
        }else{
            activity.progressRing.setVisibility(View.GONE);
            ToastUtils.showToast(activity.context, R.string.kc_recharge_submitorder_fail);
        }
    }
}
