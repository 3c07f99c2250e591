package com.ixdarix.knowchat.group.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.HomePopupJobTest;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A member's coupon for one provider is listed, and using it verifies and starts a video call to her. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

    @Test
    public void usingACouponStartsAVideoCallToItsProvider() {
        TestBackend.signIn("13960000601", "小薇", "Female");
        TestBackend.signIn("13960000602", "阿诚", "Male");
        // his first visit to the hall offers a coupon for a call with a woman, after the guide, the greeting offer and
        // the advert, which he closes; he picks her (the only one) and has it made
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        Dialog offer = HomePopupJobTest.couponOffer(frame);
        ((ViewGroup) offer.findViewById(R.id.rv_optional_picture)).getChildAt(0).performClick();
        offer.findViewById(R.id.btn_generating_coupons).performClick();
        TestBackend.await(() -> !offer.isShowing());

        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        frame.findViewById(R.id.llMineCoupons).performClick();
        CouponsActivity coupons = Robolectric.buildActivity(CouponsActivity.class,
                FastLoginJobTest.awaitStarted(CouponsActivity.class)).setup().get();
        RecyclerView list = coupons.findViewById(R.id.rv_coupons);
        TestBackend.await(() -> list.getChildCount() == 1);
        assertEquals("仅限与\u201c小薇\u201d使用", ((TextView) list.findViewById(R.id.tv_be_nickname)).getText().toString());
        assertEquals(View.GONE, coupons.findViewById(R.id.tvEmptyView).getVisibility());

        ShadowToast.reset(); // the main frame's own notes
        list.findViewById(R.id.rl_coupons_item).performClick();
        TestBackend.await(() -> shadowOf(coupons).peekNextStartedActivity() != null
                || ShadowToast.getLatestToast() != null);
        Intent call = shadowOf(coupons).getNextStartedActivity();
        assertNotNull(ShadowToast.getTextOfLatestToast(), call);
        assertEquals("com.zalravan.offercall.video.NimOfferVideoDialerActivity", call.getComponent().getClassName());
    }
}
