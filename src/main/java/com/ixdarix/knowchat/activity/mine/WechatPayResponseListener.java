/*
 * Handles the WeChat H5 payment reply. On success with a non-empty postUrl it opens
 * H5WebPayActivity on that URL plus the stored trade number. A TOOL_TIPS_ERROR flag asks the user
 * to upgrade, and anything else shows the submit-failure toast.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.H5WebPayActivity;
import com.ixdarix.knowchat.entity.WeiXinPayWapIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class WechatPayResponseListener implements Response.Listener<String> {

    final MineVIPPayWayActivity activity;
    final String outTradeNo;

    WechatPayResponseListener(MineVIPPayWayActivity activity, String outTradeNo) {

        this.activity = activity;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String response) {

        handleWechatResponse(response);
    }

    public void handleWechatResponse(String jsonResult) {

        WeiXinPayWapIncrease request = WeiXinPayWapIncrease.parse(jsonResult);
        if (request != null && "#SUCCESS#".equals(request.returnFlag) && StringUtils.isNotEmpty(request.postUrl)) {

            // The trade number is appended as-is as a query parameter; for postUrl P and
            // outTradeNo N1, the page opened is P?Out_Trade_No=N1.
            String reqWechatUrl = request.postUrl + "?Out_Trade_No=" + outTradeNo;
            H5WebPayActivity.start(activity, reqWechatUrl);

        } else if (request != null && request.TOOL_TIPS_ERROR.equals(request.returnFlag)) {

            ToastUtils.showToastText(activity, "当前版本不支持微信支付，请升级版本！");

        } else {
            ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
        }

        // Every branch ends here, so the progress ring is hidden in all three cases.
        activity.progressRing.setVisibility(View.GONE);
    }
}
