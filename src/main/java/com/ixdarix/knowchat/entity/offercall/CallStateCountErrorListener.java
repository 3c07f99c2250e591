package com.ixdarix.knowchat.entity.offercall;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback for an OfferCallStateCountPack request. owner is the instance that sent it.
 */
class CallStateCountErrorListener
        implements Response.ErrorListener {
    final OfferCallStateCountPack owner;

    CallStateCountErrorListener(OfferCallStateCountPack offercallstatecount) {
        super();
        owner = offercallstatecount;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
    }
}
