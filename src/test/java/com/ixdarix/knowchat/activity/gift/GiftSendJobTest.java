package com.ixdarix.knowchat.activity.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.discover.DiscoverSearchJobTest;
import com.ixdarix.knowchat.activity.discover.DiscoverSearchResultsActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.MemberReceiveGiftSumBrowse;
import com.ixdarix.knowchat.entity.notice.NoticeBodyGiftNotice;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.onpack.MyBalanceQueryOnPack;
import com.ixdarix.knowchat.network.topack.MyBalanceQueryToPack;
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
import java.time.Duration;
import java.util.List;

/**
 * In a chat the member opens the gift panel, picks a gift from the shop and sends it; with no coins it is refused.
 * One from his package costs no coins.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftSendJobTest {

    @Test
    public void giftWithoutCoinsFailsAndOffersRecharge() {
        String peer = TestBackend.signIn("13950000032", "收礼人", "Female");
        TestBackend.signIn("13950000031", "送礼人", "Male");
        NoticeManager notices = NoticeManager.getInstance(sendFirstGift(peer, 0).getActivity());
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
        claimSignInReward(); // on the main frame, which signs in to IM that carries the gift

        NoticeManager notices = NoticeManager.getInstance(sendFirstGift(peer, 0).getActivity());
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "success".equals(sent.get(0).box);
        });
    }

    /** He sends the first gift of his package (two sports cars): it reaches her, one is left, his coins stay. */
    @Test
    public void packageGiftCostsNoCoins() throws Exception {
        String peer = TestBackend.signIn("13950000034", "收礼人", "Female");
        String me = TestBackend.signIn("13950000033", "送礼人", "Male");
        claimSignInReward(); // 10 coins; a sports car costs 1000
        GiftShopFragment pack = sendFirstGift(peer, 1);

        TestBackend.await(() -> { // the panel reloads the package after the send
            layout(pack.getView());
            GridView page = pack.getView().findViewById(R.id.gvGiftShopPage);
            return "x1".contentEquals(((TextView) page.getChildAt(0).findViewById(R.id.tvGiftPrice)).getText());
        });
        MemberReceiveGiftSumBrowse received = new MemberReceiveGiftSumBrowse(peer);
        assertEquals("跑车", MemberReceiveGiftSumBrowse.parse(TestBackend.ask(received.getUrl(), received.toXml())).gifts.get(0).giftName);
        assertEquals("10", MyBalanceQueryToPack.parse(TestBackend.ask(PortCallUrls.buildPortCallUrl("MyBalanceQuery"),
                new MyBalanceQueryOnPack(me).getXml())).getAccountBalanceTotal());
    }

    /**
     * The signed-in member claims the day's sign-in reward on the task page that the Mine tab's reward center opens, as
     * the page's script calls the bridge.
     */
    public static void claimSignInReward() throws Exception {
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        frame.findViewById(R.id.llRewardCenter).performClick();
        BaseBrowserH5Activity page = Robolectric.buildActivity(BaseBrowserH5Activity.class,
                FastLoginJobTest.awaitStarted(BaseBrowserH5Activity.class)).setup().get();
        Object bridge = shadowOf((WebView) page.findViewById(R.id.wvBaseBrowser)).getJavascriptInterface("jumpjava");
        Method taskDeal = bridge.getClass().getDeclaredMethod("TaskDeal", String.class);
        taskDeal.setAccessible(true);
        taskDeal.invoke(bridge, "SignIn");
        TestBackend.await(() -> "成功领取10聊币".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /**
     * Finds the peer by her id with the notice tab's search, opens her page from the result and the chat from its
     * notice button; there picks the first gift of the gift panel's shop (tab 0, a rose) or package (1) and sends it.
     */
    private static GiftShopFragment sendFirstGift(String peer, int tab) {
        DiscoverSearchResultsActivity results = DiscoverSearchJobTest.search(peer);
        RecyclerView found = results.findViewById(R.id.rvBody);
        TestBackend.await(() -> found.findViewHolderForAdapterPosition(
                ((BaseQuickAdapter<?, ?>) found.getAdapter()).getHeaderLayoutCount()) != null);
        found.findViewHolderForAdapterPosition(((BaseQuickAdapter<?, ?>) found.getAdapter()).getHeaderLayoutCount())
                .itemView.performClick();
        PersonHomeActivity home = Robolectric.buildActivity(PersonHomeActivity.class,
                FastLoginJobTest.awaitStarted(PersonHomeActivity.class)).setup().get();
        TestBackend.await(() -> ((TextView) home.findViewById(R.id.tv_home_nickname)).length() > 0);
        home.findViewById(R.id.iv_home_notice).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the button's bounce, then the chat opens
        NoticePersonActivity chat = Robolectric.buildActivity(NoticePersonActivity.class,
                FastLoginJobTest.awaitStarted(NoticePersonActivity.class)).setup().get();
        chat.findViewById(R.id.vGiftOption).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftShopNoticeFragment panel = (GiftShopNoticeFragment) chat.getSupportFragmentManager()
                .findFragmentByTag(GiftShopNoticeFragment.class.getCanonicalName());
        layout(panel.getView());
        panel.getView().findViewById(tab == 0 ? R.id.tvGiftPanelShop : R.id.tvGiftPanelPackage).performClick();
        GiftShopFragment shelf = (GiftShopFragment) panel.getChildFragmentManager().getFragments().get(tab);
        TestBackend.await(() -> {
            layout(shelf.getView());
            return shelf.getView().findViewById(R.id.gvGiftShopPage) != null
                    && ((GridView) shelf.getView().findViewById(R.id.gvGiftShopPage)).getChildCount() > 0;
        });
        GridView page = shelf.getView().findViewById(R.id.gvGiftShopPage);
        page.getChildAt(0).findViewById(R.id.vItemRoot).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tvSendPopupSendBtn).performClick();
        return shelf;
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
