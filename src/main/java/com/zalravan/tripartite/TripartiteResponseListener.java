/*
 * Handles the offer-call query response: it parses the body and accepts the call only when the
 * state is "DialWaiting". A body that fails to parse (null) or any other state ends the pick
 * through pickFailed with an "answer failed" toast.
 */
package com.zalravan.tripartite;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.offercall.OfferCallQuery;
import com.ixdarix.knowchat.utils.Logger;
import com.ixdarix.knowchat.utils.ToastUtils;

class TripartiteResponseListener implements Response.Listener<String> {
    final TripartiteIncomingFragment fragment;
    TripartiteResponseListener(TripartiteIncomingFragment fragment) {
        this.fragment = fragment;
    }
    @Override public void onResponse(String response) {
        OfferCallQuery callQuery = OfferCallQuery.parseResponse(response);
        Logger.info(response);
        if(callQuery != null && "DialWaiting".equals(callQuery.callState)){
            fragment.nimAccept();
        }else{
            fragment.pickFailed();
            ToastUtils.showToastText(fragment.mContext, "接听失败!");
        }
    }
}
