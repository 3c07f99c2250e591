package com.ixdarix.knowchat.activity.mainframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.provide.CouponDiscountDialog;
import com.ixdarix.knowchat.group.coupons.GenerateCouponDialog;
import com.ixdarix.knowchat.view.dialog.MaleSayHelloDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * After the guide, a man's first visit to the hall offers, in turn, women to greet and a coupon for a call with
 * one of them; choosing one makes the coupon.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePopupJobTest {

    /**
     * The coupon offer of a man's first visit to the hall, once it shows: the pop-ups come one after another, first
     * the man's guide, which a tap closes, then the greeting offer and the hall advert, which he closes.
     */
    public static Dialog couponOffer(MainFrameActivity frame) {
        TestBackend.await(() -> showing(R.id.iv_male_guide_hint) != null);
        showing(R.id.iv_male_guide_hint).findViewById(R.id.iv_male_guide_hint).performClick();
        TestBackend.await(() -> {
            Intent next = shadowOf(frame).getNextStartedActivity();
            if (next != null && MaleSayHelloDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildActivity(MaleSayHelloDialogActivity.class, next).setup().get()
                        .findViewById(R.id.ivSayHelloClose).performClick();
            }
            Dialog advert = showing(R.id.ivProvideAdClose);
            if (advert != null) {
                advert.findViewById(R.id.ivProvideAdClose).performClick();
            }
            return showing(R.id.btn_generating_coupons) instanceof CouponDiscountDialog;
        });
        return showing(R.id.btn_generating_coupons);
    }

    private static Dialog showing(int viewId) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void couponOfferLeadsToACoupon() {
        TestBackend.signIn("13910001201", "优惠女神", "Female");
        TestBackend.signIn("13910001202", "领券的人", "Male");
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        Dialog offer = couponOffer(frame.get());
        ViewGroup women = offer.findViewById(R.id.rv_optional_picture);
        women.getChildAt(0).performClick();
        offer.findViewById(R.id.btn_generating_coupons).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof GenerateCouponDialog && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(offer.isShowing());
        frame.destroy();
    }

    @Test
    public void hallAdvertShowsOnce() {
        TestBackend.signIn("13910001203", "看广告的女神", "Female");
        TestBackend.signIn("13910001204", "看广告的人", "Male");
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        couponOffer(frame.get());
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.ivProvideAdClose) != null).count());
        frame.destroy();
    }
}
