/*
 * Handles the reply to the Alipay order submission. On exact "#SUCCESS#" it builds the order
 * string from the stored orderSn and the returned notifyUrl, then starts payment. Otherwise it
 * hides the progress ring and shows the submit-failure toast.
 */
package com.ixdarix.knowchat.activity.mine;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.VipAliPaySendIncreaseRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

class OrderSubmitListener implements Response.Listener<String> {

    final MineVIPPayWayActivity activity;
    final String orderSn;

    OrderSubmitListener(MineVIPPayWayActivity activity, String orderSn) {

        this.activity = activity;
        this.orderSn = orderSn;
    }

    @Override
    public void onResponse(String response) {

        handleOrderResponse(response);
    }

    public void handleOrderResponse(String jsonResult) {

        VipAliPaySendIncreaseRequest request = VipAliPaySendIncreaseRequest.parseResponse(jsonResult);

        if (request != null && "#SUCCESS#".equals(request.returnFlag)) {

            String orderInfo = activity.buildAlipayOrderInfo(orderSn, request.notifyUrl);
            activity.payAliPayOrder(orderInfo);

        } else {

            // The ring is hidden here only on failure; after a successful submission it stays
            // visible until AlipayResultHandler hides it.
            activity.progressRing.setVisibility(View.GONE);

            ToastUtils.showToast(activity, R.string.kc_recharge_submitorder_fail);
        }
    }
}
