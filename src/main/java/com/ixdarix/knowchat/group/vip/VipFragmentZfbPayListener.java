/*
 * Handles the server's reply to a VIP Alipay web-pay request. When the parsed reply's flag is
 * exactly "#SUCCESS#", it opens the Alipay web-pay activity at the returned post URL with the
 * order number appended, then closes the host activity. A null reply or any other flag toasts the
 * submit-failed message.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.entity.VipAliTradePaySendIncreaseRequest;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipFragmentZfbPayListener implements Response.Listener {
    final VipPackageBaseFragment fragment;
    final String orderNo;

    VipFragmentZfbPayListener(VipPackageBaseFragment fragment, String orderNo) {
        this.fragment = fragment;
        this.orderNo = orderNo;
    }

    @Override
    public void onResponse(Object response) {
        handleZfbPayResponse((String) response);
    }

    public void handleZfbPayResponse(String response) {
        // Hidden before parsing, so every outcome clears the spinner, including a failed parse.
        fragment.progressLayout.setVisibility(View.GONE);
        VipAliTradePaySendIncreaseRequest result = VipAliTradePaySendIncreaseRequest.parseResponse(response);
        if (null == result || !"#SUCCESS#".equals(result.returnFlag)) {
            ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
            return;
        }
        String postUrl = result.postUrl;
        // For post URL "pay" and order "A1" this gives "pay?Out_Trade_No=A1".
        String nextUrl = postUrl + "?" + "Out_Trade_No=" + orderNo;

        ZFBWapPayActivity.start(fragment.context, nextUrl);
        if (null != fragment.getActivity()) {
            fragment.getActivity().finish();
        }
    }

}
