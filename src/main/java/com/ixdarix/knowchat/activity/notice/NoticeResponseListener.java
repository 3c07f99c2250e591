/*
 * Handles the server reply to an offer-call check. A success flag starts the dialer with the
 * returned call type, and any other flag shows the cleaned return text. An unparsable reply shows
 * the server-busy message. In each case the loading view is hidden at the end.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.entity.offercall.OfferCallVerify;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class NoticeResponseListener implements Response.Listener {
    private final NoticePersonActivity activity;

    NoticeResponseListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        handleResponse((String) response);
    }

    public void handleResponse(String response) {
        OfferCallVerify offerCallVerify = OfferCallVerify.parseResponse(response);
        if (offerCallVerify != null) {
            String returnText = StringUtils.extractErrorMessage(offerCallVerify.returnText);
            String callImType = offerCallVerify.callImType;
            // The flag must equal the success marker exactly; a flag with extra text after it
            // takes the failure branch.
            if ("#SUCCESS#".equals(offerCallVerify.returnFlag)) {
                this.activity.startCallDialer(callImType);
            } else {
                ToastUtils.showToastText(this.activity.appContext, returnText);
            }
        } else {
            ToastUtils.showToast(this.activity.appContext, R.string.kc_response_server_busy);
        }
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
