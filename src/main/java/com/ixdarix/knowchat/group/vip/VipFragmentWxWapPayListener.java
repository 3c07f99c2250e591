/*
 * Handles the server's reply to a VIP WeChat web-pay request from the package fragment. The parsed
 * reply must carry exactly "#SUCCESS#" and a non-empty post URL. It then opens the in-app H5 pay
 * page with the order number added as the Out_Trade_No parameter, and closes the host activity.
 * Otherwise it toasts an upgrade notice for the tool-tips error flag, or else a generic
 * submit-failed message.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.H5WebPayActivity;
import com.ixdarix.knowchat.entity.WeiXinPayWapIncrease;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VipFragmentWxWapPayListener implements Response.Listener {
    final VipPackageBaseFragment fragment;
    final String orderNo;

    VipFragmentWxWapPayListener(VipPackageBaseFragment fragment, String orderNo) {
        this.fragment = fragment;
        this.orderNo = orderNo;
    }

    @Override
    public void onResponse(Object response) {
        handleWxWapPayResponse((String) response);
    }

    public void handleWxWapPayResponse(String response) {
        fragment.progressLayout.setVisibility(View.GONE);
        WeiXinPayWapIncrease result = WeiXinPayWapIncrease.parse(response);
        if (null == result || !"#SUCCESS#".equals(result.returnFlag)
                || !StringUtils.isNotEmpty(result.postUrl)) {
            // result is checked again because the guard above also fires when parsing returned
            // null.
            if(null != result && result.TOOL_TIPS_ERROR.equals(result.returnFlag)){
                String text = "当前版本不支持微信支付，请升级版本！";
                ToastUtils.showToastText(fragment.context, text);
            }else ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
            return;
        }
        String postUrl = result.postUrl;
        // For post URL "pay" and order "A1" this gives "pay?Out_Trade_No=A1".
        String nextUrl = postUrl + "?" + "Out_Trade_No=" + orderNo;

        H5WebPayActivity.start(fragment.context, nextUrl);
        if (null != fragment.getActivity()) {
            fragment.getActivity().finish();
        }
    }
}
