/*
 * Volley success callback for the answer request: it logs and parses the response, then either
 * accepts the call through the owning fragment or fails the pick.
 */
package com.zalravan.offercall;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.offercall.OfferCallQuery;
import com.ixdarix.knowchat.utils.ToastUtils;
import com.ixdarix.knowchat.utils.Logger;

class NimOfferIncomingFragment$8 implements Response.Listener<String> {
    final NimOfferIncomingFragment fragment;
    NimOfferIncomingFragment$8(NimOfferIncomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {

        OfferCallQuery callQueryResult = OfferCallQuery.parseResponse(response);

        Logger.info(response);

        // Only the DialWaiting state leads to nimAccept; a null parse result or any other state
        // ends the attempt through pickFailed.
        if (callQueryResult != null
                && "DialWaiting".equals(callQueryResult.callState)) {
            fragment.nimAccept();
        } else {
            fragment.pickFailed();
            ToastUtils.showToastText(fragment.mContext, "接听失败!");
        }
    }
}
