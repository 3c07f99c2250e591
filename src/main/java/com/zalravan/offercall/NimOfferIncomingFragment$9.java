/*
 * Volley error callback for the answer request: any network error ends the call attempt through
 * pickFailed, which hangs up and closes the screen, then shows an answer-failed toast.
 */
package com.zalravan.offercall;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class NimOfferIncomingFragment$9 implements Response.ErrorListener {
    final NimOfferIncomingFragment fragment;
    NimOfferIncomingFragment$9(NimOfferIncomingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.pickFailed();
        ToastUtils.showToastText(fragment.mContext, "接听失败!");
    }
}
