/*
 * Volley success listener for coupon generation. On a #SUCCESS# flag it creates the
 * GenerateCouponDialog on ProvideFragment if none exists yet, wired to CouponConfirmCallback, and
 * shows it. On a #FAILURE# flag it toasts the server message. Whenever a flag is present, it then
 * closes the coupon-discount dialog created by CouponPopAction.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.android.volley.Response;
import com.ixdarix.knowchat.group.coupons.GenerateCouponDialog;
import com.ixdarix.knowchat.network.topack.GenerateCouponToPack;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class GenerateCouponListener implements Response.Listener<String> {
    final ProvideFragment owner;

    GenerateCouponListener(ProvideFragment provideFragment) {
        this.owner = provideFragment;
    }

    public void onResponse(String response) {
        handleGenerateCouponResponse(response);
    }


    public void handleGenerateCouponResponse(String result) {
        GenerateCouponToPack packBean = GenerateCouponToPack.parse(result);
        String returnFlag = packBean.returnFlag;
        String returnText = packBean.returnText;
        if (StringUtils.isNotEmpty(returnFlag)) {
            if (returnFlag.startsWith("#SUCCESS#")) {
                // The dialog is built only once, so later successes reshow the existing instance,
                // which still carries the pack it was created with.
                if (this.owner.couponsHelper == null) {
                    this.owner.couponsHelper = new GenerateCouponDialog(this.owner.context, packBean, new CouponConfirmCallback(this, packBean));
                }
                if (this.owner.couponsHelper != null) {
                    this.owner.couponsHelper.show();
                }
            }
            if (returnFlag.startsWith("#FAILURE#")) {
                ToastUtils.showToastText(this.owner.getActivity(), StringUtils.extractErrorMessage(returnText));
            }
            // This runs for any non-empty flag, whether success, failure or something else.
            this.owner.provideTabFragment.dismiss();
        }
    }
}
