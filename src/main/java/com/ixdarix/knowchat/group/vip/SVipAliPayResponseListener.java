/*
 * Handles the server reply to an SVIP order sent for the ZFBWapPayActivity payment path. It hides
 * the fragment's progress layer and parses the reply. On a success flag it opens the payment page
 * with the order number appended as a query parameter and closes the host activity. Any other
 * outcome shows a failure toast.
 */
package com.ixdarix.knowchat.group.vip;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.group.vip.topack.SVIPAliTradePaySendIncreaseToPack;
import com.ixdarix.knowchat.utils.ToastUtils;

class SVipAliPayResponseListener implements Response.Listener<String> {
    final SVipPackageBaseFragment fragment;
    /**
     * Order number appended to the payment URL; it is fixed when the listener is built for one
     * request.
     */
    final String outTradeNo;

    SVipAliPayResponseListener(SVipPackageBaseFragment fragment, String outTradeNo) {
        this.fragment = fragment;
        this.outTradeNo = outTradeNo;
    }

    @Override
    public void onResponse(String response) {
        handleResponse(response);
    }

    public void handleResponse(String response) {
        fragment.progressLayer.setVisibility(View.GONE);
        SVIPAliTradePaySendIncreaseToPack aliIncrease = SVIPAliTradePaySendIncreaseToPack.parse(response);
        if (aliIncrease != null) {
            if ("#SUCCESS#".equals(aliIncrease.returnFlag)) {
                // Example: a post URL P and order number 123 yield P?Out_Trade_No=123.
                String url = aliIncrease.getPostUrl()+"?Out_Trade_No="+outTradeNo;
                ZFBWapPayActivity.start(fragment.context,url);
                // getActivity() is null once the fragment is detached, so finishing is skipped
                // then.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
        }
        ToastUtils.showToast(fragment.context, R.string.kc_recharge_submitorder_fail);
    }
}
