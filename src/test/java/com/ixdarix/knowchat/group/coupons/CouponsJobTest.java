package com.ixdarix.knowchat.group.coupons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.network.onpack.GenerateCouponOnPack;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

/** J7: a member's coupon for one provider is listed, and using it verifies and starts a video call to her. */
@RunWith(RobolectricTestRunner.class)
public class CouponsJobTest {

    @Test
    public void usingACouponStartsAVideoCallToItsProvider() {
        String provider = TestBackend.signIn("13960000601", "小薇", "Female");
        MainFrameActivity frame = MineJobTest.openMine("13960000602", "阿诚", "Male");
        GenerateCouponOnPack generate = new GenerateCouponOnPack("1", PrefsCache.getMemberId(), provider);
        AtomicReference<String> made = new AtomicReference<>();
        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST,
                generate.getGenerateCouponUrl(), made::set, e -> made.set("error"));
        request.setBody(generate.getXml());
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> made.get() != null);

        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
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
