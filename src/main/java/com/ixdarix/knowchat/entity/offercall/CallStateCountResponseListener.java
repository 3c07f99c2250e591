package com.ixdarix.knowchat.entity.offercall;

import com.android.volley.Response;

/**
 * Volley success callback for an OfferCallStateCountPack request. owner is the instance that sent
 * it.
 */
class CallStateCountResponseListener
        implements Response.Listener<String> {
    final OfferCallStateCountPack owner;

    CallStateCountResponseListener(OfferCallStateCountPack offercallstatecount) {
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
