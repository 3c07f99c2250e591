package com.ixdarix.knowchat.activity.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.config.ServerConfig;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.List;

/** I9: in a chat the member opens the gift panel, picks a gift from the shop and sends it; with no coins it is refused. */
@RunWith(RobolectricTestRunner.class)
public class GiftSendJobTest {

    @Test
    public void giftWithoutCoinsFailsAndOffersRecharge() {
        String peer = TestBackend.signIn("13950000032", "收礼人", "Female");
        TestBackend.signIn("13950000031", "送礼人", "Male");
        NoticePersonActivity chat = sendRose(peer);

        NoticeManager notices = NoticeManager.getInstance(chat);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "failure".equals(sent.get(0).box);
        });
        assertEquals("玫瑰", ((NoticeBodyGiftNotice) notices.loadNoticeDetails(peer).get(0).body).giftName);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * The signed-in member claims the day's sign-in reward on the task page (10 coins, as the page's script calls the
     * bridge) and gives the peer a rose (10 coins) in their chat from the main frame; returns when the gift was sent.
     */
    public static void sendRoseWithReward(String peer) throws Exception {
        Robolectric.buildActivity(MainFrameActivity.class).setup(); // the main frame signs in to IM, which carries the gift
        claimSignInReward();

        NoticeManager notices = NoticeManager.getInstance(sendRose(peer));
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "success".equals(sent.get(0).box);
        });
    }

    /** The signed-in member claims the day's sign-in reward on the task page, as the page's script calls the bridge. */
    public static void claimSignInReward() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), BaseBrowserH5Activity.class)
                .putExtra(BaseBrowserH5Activity.EXTRA_WEB_URL, ServerConfig.BACKEND_BASE + "h5/task.html");
        BaseBrowserH5Activity page = Robolectric.buildActivity(BaseBrowserH5Activity.class, open).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.wvBaseBrowser)).getJavascriptInterface("jumpjava");
        Method taskDeal = bridge.getClass().getDeclaredMethod("TaskDeal", String.class);
        taskDeal.setAccessible(true);
        taskDeal.invoke(bridge, "SignIn");
        TestBackend.await(() -> "成功领取10聊币".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Opens the chat with the peer, picks the first gift of the shop (a rose) and sends it. */
    private static NoticePersonActivity sendRose(String peer) {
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
        return chat;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
