package com.ixdarix.knowchat.activity;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * Answer of the call check for a call started from the H5 page. "#SUCCESS#" opens the dialer;
 * any other flag shows the server's text.
 */
class PayResponseListener implements Response.Listener<String> {
    final BaseBrowserH5Activity activity;
    final String inviteMemberId;
    final String payChannel;

    PayResponseListener(BaseBrowserH5Activity activity, String inviteMemberId, String payChannel) {
        this.activity = activity;
        this.inviteMemberId = inviteMemberId;
        this.payChannel = payChannel;
    }

    @Override
    public void onResponse(String response) {
        OfferCallVerify offerCallVerify = OfferCallVerify.parseResponse(response);
        if (offerCallVerify != null) {
            if ("#SUCCESS#".equals(offerCallVerify.returnFlag)) {
                activity.launchCallDialer(inviteMemberId, offerCallVerify.callImType, offerCallVerify, payChannel);
            } else {
                ToastUtils.showToastText(activity.context, StringUtils.extractErrorMessage(offerCallVerify.returnText));
            }
        } else {
            ToastUtils.showToast(activity.context, R.string.kc_response_server_busy);
        }
    }
}
