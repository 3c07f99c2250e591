package com.ixdarix.knowchat.activity.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** I9: in a chat the member opens the gift panel, picks a gift from the shop and sends it; with no coins it is refused. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendJobTest {

    @Test
    public void giftWithoutCoinsFailsAndOffersRecharge() {
        String peer = TestBackend.signIn("13950000032", "收礼人", "Female");
        TestBackend.signIn("13950000031", "送礼人", "Male");
        Intent intent = new Intent(MyApplication.getInstance(), NoticePersonActivity.class)
                .putExtra("PersonID", peer).putExtra("PersonNickName", "收礼人")
                .putExtra("PersonIconImage", "icon").putExtra("PersonAccess", "");
        NoticePersonActivity chat = Robolectric.buildActivity(NoticePersonActivity.class, intent).setup().get();
        chat.findViewById(R.id.vGiftOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftShopNoticeFragment panel = (GiftShopNoticeFragment) chat.getSupportFragmentManager()
                .findFragmentByTag(GiftShopNoticeFragment.class.getCanonicalName());
        ViewPager shelves = panel.getView().findViewById(R.id.vpGiftPanel);
        layout(panel.getView());
        GiftShopFragment shop = (GiftShopFragment) panel.getChildFragmentManager().getFragments().get(0);
        TestBackend.await(() -> {
            layout(shop.getView());
            return shop.getView().findViewById(R.id.gvGiftShopPage) != null
                    && ((GridView) shop.getView().findViewById(R.id.gvGiftShopPage)).getChildCount() > 0;
        });
        GridView page = shop.getView().findViewById(R.id.gvGiftShopPage);
        page.getChildAt(0).findViewById(R.id.vItemRoot).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvSendPopupSendBtn).performClick();

        NoticeManager notices = NoticeManager.getInstance(chat);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "failure".equals(sent.get(0).box);
        });
        assertEquals("玫瑰", ((NoticeBodyGiftNotice) notices.loadNoticeDetails(peer).get(0).body).giftName);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
