/*
 * Handles the OfferCallVerify reply sent for a tapped coupon. A #SUCCESS# flag launches the video
 * dialer with the coupon and the reply's callImType. Any other flag toasts the server's message,
 * and a reply that cannot be parsed toasts server busy.
 */
package com.ixdarix.knowchat.group.coupons;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class DiscountResponseListener implements Response.Listener {
    final CouponsFragment fragment;
    final CouponsBean bean;

    DiscountResponseListener(CouponsFragment fragment, CouponsBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    @Override
    public void onResponse(Object response) {
        String resultData = (String) response;
        handleDiscountResponse(resultData);
    }

    public void handleDiscountResponse(String respStr) {
        OfferCallVerify parse = OfferCallVerify.parseResponse(respStr);
        if (parse != null) {
            String flag = parse.returnFlag;
            String returnText = parse.returnText;
            // The message is extracted before the flag is checked, but it is shown only when the
            // call is not approved.
            returnText = StringUtils.extractErrorMessage(returnText);
            String callImType = parse.callImType;
            // The whole flag is compared with equals, unlike the prefix check in
            // CouponsResponseListener, so "#SUCCESS#" followed by any other text counts as a
            // failure here.
            if ("#SUCCESS#".equals(flag)) {
                fragment.launchVideoDialer(bean,callImType);
            } else {
                ToastUtils.showToastText(fragment.context, returnText);
            }
        } else {
            ToastUtils.showToast(fragment.context, R.string.kc_response_server_busy);
        }
    }
}
