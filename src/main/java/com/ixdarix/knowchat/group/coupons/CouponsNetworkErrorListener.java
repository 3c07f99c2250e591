/*
 * Handles a failed coupon-list load: it hides the progress ring, shows the empty view and toasts
 * 请求失败, whatever error Volley reports.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.utils.ToastUtils;

class CouponsNetworkErrorListener implements Response.ErrorListener {
    final CouponsFragment fragment;

    CouponsNetworkErrorListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.progressRing.setVisibility(View.GONE);
        fragment.emptyView.setVisibility(View.VISIBLE);
        ToastUtils.showToastText(fragment.getActivity(), "请求失败");
    }
}
