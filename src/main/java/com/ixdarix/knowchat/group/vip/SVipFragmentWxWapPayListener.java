/*
 * Handles the server's reply to an SVIP WeChat web-pay request. Volley calls onResponse with the
 * raw body, and handleSVipWxWapResponse parses it. On success it opens the in-app H5 pay page at
 * the returned post URL, with the order number appended, then closes the host activity. A
 * tool-tips error flag gets an upgrade toast; every other outcome gets a generic submit-failed
 * toast.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.H5WebPayActivity;
import com.ixdarix.knowchat.group.vip.topack.SVIPWeiXinWapPaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class SVipFragmentWxWapPayListener implements Response.Listener {
    final SVipPackageBaseFragment fragment;
    final String orderNo;

    SVipFragmentWxWapPayListener(SVipPackageBaseFragment fragment, String orderNo) {
        this.fragment = fragment;
        this.orderNo = orderNo;
    }

    @Override
    public void onResponse(Object response) {
        // The request delivers a String body, so the raw Object is cast before handling.
        handleSVipWxWapResponse((String) response);
    }

    public void handleSVipWxWapResponse(String response) {
        fragment.progressLayer.setVisibility(View.GONE);
        SVIPWeiXinWapPaySendIncreaseToPack result = SVIPWeiXinWapPaySendIncreaseToPack.parse(response);
        // Success needs a non-null result, a flag exactly equal to "#SUCCESS#", and a non-empty
        // post URL.
        if (null != result && "#SUCCESS#".equals(result.returnFlag) &&
                StringUtils.isNotEmpty(result.getPostUrl())) {
            String postUrl = result.getPostUrl();
            // For post URL "pay" and order "A1" this gives "pay?Out_Trade_No=A1".
            String nextUrl = postUrl + "?" + "Out_Trade_No=" + orderNo;
            H5WebPayActivity.start(fragment.context,nextUrl);
            // getActivity() returns null once the fragment is detached, and the finish is then
            // skipped.
            if (null != fragment.getActivity()) {
                fragment.getActivity().finish();
            }
        } else if(null != result && result.WX_TOOL_TIPS_ERROR.equals(result.returnFlag)){
            String text = "当前版本不支持微信支付，请升级版本！";
            ToastUtils.showToastText(fragment.context, text);
        }else {
            ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
        }
    }
}
