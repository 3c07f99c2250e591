/*
 * Handles a failed call-verify request from sendCouponRequest by showing the HTTP-timeout toast,
 * whatever kind of VolleyError arrived.
 */
package com.ixdarix.knowchat.group.coupons;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

class CouponsErrorListener implements Response.ErrorListener {
    final CouponsFragment fragment;

    CouponsErrorListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(fragment.context, R.string.kc_response_http_timeout);
    }
}
