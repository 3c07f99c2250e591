/*
 * Called when the generated-coupon dialog asks to close. It hands the coupon pack to
 * ProvideFragment's dispatchCouponRequest and then dismisses the couponsHelper dialog that
 * ProvideFragment holds.
 */
package com.ixdarix.knowchat.activity.mainframe;

import com.ixdarix.knowchat.group.coupons.GenerateCouponDialog;
import com.ixdarix.knowchat.network.topack.GenerateCouponToPack;

class CouponConfirmCallback implements GenerateCouponDialog.CouponDialogCallback {
    final GenerateCouponListener owner;
    final GenerateCouponToPack pack;

    CouponConfirmCallback(GenerateCouponListener generateCouponListener, GenerateCouponToPack generateCouponToPack) {
        this.owner = generateCouponListener;
        this.pack = generateCouponToPack;
    }

    public void onDismissRequested() {
        // owner.owner is the ProvideFragment reached through GenerateCouponListener, and the
        // dispatch happens before the dialog is dismissed.
        this.owner.owner.dispatchCouponRequest(this.pack);
        this.owner.owner.couponsHelper.dismiss();
    }
}
