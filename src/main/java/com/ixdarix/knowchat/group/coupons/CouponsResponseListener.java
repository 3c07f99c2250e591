/*
 * Receives the GetMyCouponsBrowse reply as a string and parses it into GetMyCouponsToPack, then
 * updates CouponsFragment's shared fields. On success it replaces the coupon list and the adapter;
 * on failure it toasts the extracted error text; in either case it also updates the empty view.
 */
package com.ixdarix.knowchat.group.coupons;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class CouponsResponseListener implements Response.Listener {
    final CouponsFragment fragment;

    CouponsResponseListener(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        // The listener is raw-typed, so the body arrives as Object and must be a String for this
        // cast to succeed.
        String resultData = (String) response;
        handleCouponsResponse(resultData);
    }

    public void handleCouponsResponse(String respStr) {
        // Hidden first, so the ring disappears on every outcome, including a reply that cannot be
        // parsed.
        fragment.progressRing.setVisibility(View.GONE);
        GetMyCouponsToPack onPack = new GetMyCouponsToPack();
        // A malformed body makes parse return null, and the code falls through to the empty-view
        // branch at the end.
        GetMyCouponsToPack parse = onPack.parse(respStr);
        //#SUCCESS#  #FAILURE#
        if (parse != null && parse.returnFlag != null) {
            String returnFlag = parse.returnFlag;
            String returnText = parse.returnText;
            if (StringUtils.isNotEmpty(returnFlag)) {
                if (returnFlag.startsWith("#SUCCESS#")) {
                    // The list and adapter are replaced rather than updated, so the recycler view
                    // always shows exactly the latest reply.
                    fragment.coupons = parse.getCouponsBeanList();
                    fragment.adapter = fragment.new CouponsAdapter(fragment.coupons);
                    fragment.recyclerView.setAdapter(fragment.adapter);

                }
                // The two prefix checks are independent; a flag that starts with neither prefix
                // still reaches the empty-state check below.
                if (returnFlag.startsWith("#FAILURE#")) {
                    returnText = StringUtils.extractErrorMessage(returnText);
                    ToastUtils.showToastText(fragment.getActivity(), returnText);
                }

                // Needed because showEmptyState calls size(); when the list is null the empty view
                // keeps its previous visibility.
                if (parse.getCouponsBeanList() != null){
                    fragment.showEmptyState(parse.getCouponsBeanList());
                }

            } else {
                // A flag that is present but empty shows the server-busy toast instead.
                ToastUtils.showToast(fragment.getActivity(), R.string.kc_response_server_busy);
            }
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
    }
}
