/*
 * Handles the Volley reply to a coupon request made from ProvideFragment. The reply text is parsed
 * into a verify result. A "#SUCCESS#" flag starts the video call with the same request pack and
 * the returned call type. Any other flag shows the server's error text, and a reply that parses to
 * null shows a busy message.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.network.topack.GenerateCouponToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CouponResponseListener implements Response.Listener {
    final ProvideFragment host;
    final GenerateCouponToPack pack;

    CouponResponseListener(ProvideFragment host, GenerateCouponToPack pack) {
        this.host = host;
        this.pack = pack;
    }

    @Override
    public void onResponse(Object arg) {
        // The raw listener hands over an Object, and the cast assumes the request delivers its
        // body as a String.
        handleResponse(((String) arg));
    }

    public void handleResponse(String response){
        OfferCallVerify offerCallVerifyBean = OfferCallVerify.parseResponse(response);
        if(null != offerCallVerifyBean){
            String flag = offerCallVerifyBean.returnFlag;
            String text = StringUtils.extractErrorMessage(offerCallVerifyBean.returnText);
            String callImType = offerCallVerifyBean.callImType;
            // The flag must match exactly, so any other value, including null, takes the failure
            // branch.
            if ("#SUCCESS#".equals(flag)) {
                //成功
                host.launchVideoCall(pack,callImType);
            } else {
                //失败
                ToastUtils.showToastText(host.context, text);
            }
        }else{
            // Reached only when parseResponse returned null.
            ToastUtils.showToast(host.context, R.string.kc_response_server_busy);
        }
    }
}
