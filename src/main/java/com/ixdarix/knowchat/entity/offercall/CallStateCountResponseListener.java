package com.ixdarix.knowchat.entity.offercall;

import com.android.volley.Response;

/**
 * Volley success callback for an OfferCallStateCount2 request. owner is the instance that sent it.
 */
class CallStateCountResponseListener
        implements Response.Listener<String> {
    final OfferCallStateCount2 owner;

    CallStateCountResponseListener(OfferCallStateCount2 offercallstatecount) {
        super();
        owner = offercallstatecount;
    }

    @Override
    public void onResponse(String s) {
        handleResponse(s);
    }

    public void handleResponse(String s) {

    }
}
