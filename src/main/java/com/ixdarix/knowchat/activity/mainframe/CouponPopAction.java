/*
 * Queued popup task, created by CouponPopQueryListener and run through ProvideFragment's
 * popupQueue. It records today's check date, then builds and shows the coupon-discount dialog.
 * Choices made in that dialog flow through CoupleSelectCallback into requestGenerateCoupon.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.app.Activity;

import com.ixdarix.knowchat.activity.provide.CouponDiscountDialog;
import com.ixdarix.knowchat.common.dialog.ActivityHolder;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.network.topack.CouponPopQueryToPack;

import java.util.Calendar;

class CouponPopAction extends ActivityHolder {
    final CouponPopQueryListener owner;
    final CouponPopQueryToPack pack;

    CouponPopAction(CouponPopQueryListener couponPopQueryListener, Activity activity, CouponPopQueryToPack couponPopQueryToPack) {
        super(activity);
        this.owner = couponPopQueryListener;
        this.pack = couponPopQueryToPack;
    }

    /**
     * Fixed code 7 is what ActivityHolder callers receive for this task type.
     */
    public int getCode() {
        return 7;
    }

    public void execute() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so January is stored as "0". DAY_OF_MONTH is one-based, so
        // the 5th is stored as "5".
        EncryptedPrefs.putString(ConfigKeys.COUPONS_CHECK_MONTH, calendar.get(Calendar.MONTH) + "");
        EncryptedPrefs.putString(ConfigKeys.COUPONS_CHECK_DAY, calendar.get(Calendar.DAY_OF_MONTH) + "");
        // The member id is stored under a key equal to the id itself.
        EncryptedPrefs.putString(PrefsCache.getMemberId(), PrefsCache.getMemberId());
        // The dialog is kept in provideTabFragment. CouponPopQueryListener checks that field for
        // null before queuing another popup, and GenerateCouponListener later dismisses it.
        this.owner.owner.provideTabFragment = new CouponDiscountDialog(this.owner.owner.getActivity(), this.pack, new CoupleSelectCallback(this));
        this.owner.owner.provideTabFragment.show();
    }
}
