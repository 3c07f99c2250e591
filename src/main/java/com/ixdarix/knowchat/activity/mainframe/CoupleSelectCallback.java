/*
 * Selection listener of the coupon-discount dialog. It reaches through CouponPopAction and
 * CouponPopQueryListener to ProvideFragment to generate a coupon for the chosen member and collet
 * ids.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.activity.provide.CouponDiscountDialog;
import com.ixdarix.knowchat.utils.ToastUtils;

class CoupleSelectCallback implements CouponDiscountDialog.OptionSelectListener {
    final CouponPopAction owner;

    CoupleSelectCallback(CouponPopAction couponPopAction) {
        this.owner = couponPopAction;
    }

    public void onOptionSelected(int optionId, String memberId, String colletId) {
        // An optionId of -1 means nothing was picked, so the user gets a fixed toast prompt and no
        // request is sent.
        if (optionId == -1) {
            ToastUtils.showToastText(this.owner.owner.owner.context, "请选择一位女生");
        } else {
            this.owner.owner.owner.requestGenerateCoupon(memberId, colletId);
        }
    }
}
