package com.ixdarix.knowchat.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.meeu.R;
import com.netease.nimlib.sdk.msg.StubMsgService;
import com.nim.msg.CustomAttachment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** An income notice arrives as a NIM custom message, shows in the message lobby and opens the income list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeLobbyJobTest {

    /**
     * The signed-in member enters the main frame (which signs her in to IM), taps its notice tab and the title at
     * index; returns the main frame.
     */
    public static MainFrameActivity openNoticeTab(int index) {
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_notice).performClick();
        TestBackend.await(() -> true);
        RecyclerView titles = frame.findViewById(R.id.rv_plp_notice_title);
        titles.measure(0, 0);
        titles.layout(0, 0, 1080, 200);
        titles.findViewHolderForAdapterPosition(index).itemView.performClick();
        TestBackend.await(() -> true);
        return frame;
    }

    @Test
    public void arrivingNoticeShowsInLobbyAndOpensItsList() throws Exception {
        String me = TestBackend.signIn("13950000021", "收信人", "Female");
        AppSdkInitializer.initAll();
        FragmentActivity host = openNoticeTab(0);
        RecyclerView lobby = host.findViewById(R.id.rvNoticeLobby);
        NoticeLobbyFragment.LobbyAdapter adapter = (NoticeLobbyFragment.LobbyAdapter) lobby.getAdapter();

        fromServer(me, "0000001001", "ICN0000000000000000000000000001", "2026-01-01 10:00:00.000", "#ICN#$IncomeNotice$",
                new JSONObject().put("incomeText", "今日收益已到账"));
        TestBackend.await(() -> adapter.getData().size() == 1);
        NoticeItem item = adapter.getData().get(0);
        assertEquals("0000001001", item.peer);
        // the sender's icon was stored on a domain that the server has since replaced
        assertEquals("https://primary-domain.example/icon/0000001001.png", item.peerIcon);

        lobby.measure(0, 0);
        lobby.layout(0, 0, 1080, 1920);
        lobby.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeIncomeActivity.class.getName(), next.getComponent().getClassName());
        NoticeIncomeActivity income = Robolectric.buildActivity(NoticeIncomeActivity.class, next).setup().get();
        TestBackend.await(() -> income.notices.size() == 1);
        assertEquals(item.peerIcon, income.notices.get(0).senderIconImage);
    }

    @Test
    public void deletingTheNewestReminderShowsThePreviousOneInTheLobby() throws Exception {
        LogoutHelper.logout(RuntimeEnvironment.getApplication(), null); // a member signed in before, if any
        String me = TestBackend.signIn("13950000022", "提醒人", "Female");
        AppSdkInitializer.initAll();
        FragmentActivity host = openNoticeTab(0);
        RecyclerView lobby = host.findViewById(R.id.rvNoticeLobby);
        NoticeLobbyFragment.LobbyAdapter adapter = (NoticeLobbyFragment.LobbyAdapter) lobby.getAdapter();
        remind(me, "RMD0000000000000000000000000001", "2026-01-01 10:00:00.000", "有人看了你的资料");
        TestBackend.await(() -> remindEntry(adapter) != null);

        lobby.measure(0, 0);
        lobby.layout(0, 0, 1080, 1920);
        lobby.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()
                + adapter.getData().indexOf(remindEntry(adapter))).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeKnowRemindActivity.class.getName(), next.getComponent().getClassName());
        NoticeKnowRemindActivity page = Robolectric.buildActivity(NoticeKnowRemindActivity.class, next).setup().get();
        TestBackend.await(() -> page.noticeDetails.size() == 1);
        // a newer reminder arrives while the list is open and shows at its bottom
        remind(me, "RMD0000000000000000000000000002", "2026-01-01 11:00:00.000", "有人关注了你");
        TestBackend.await(() -> page.noticeDetails.size() == 2);

        RecyclerView list = page.findViewById(R.id.rvBody);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.vNoticeBody).performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tvNoticeItemMenuOptionDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, page.noticeDetails.size());
        assertEquals("有人看了你的资料", remindEntry(adapter).content);
    }

    private static void remind(String me, String id, String time, String text) throws Exception {
        fromServer(me, "0000001002", id, time, "#RMD#$RemindNotice$", new JSONObject().put("remindText", text));
    }

    /** The server's notice from its sender account, sent through the IM server to this member. */
    private static void fromServer(String me, String sender, String id, String time, String type, JSONObject body)
            throws Exception {
        JSONObject notice = new JSONObject().put("noticeID", id).put("sender", sender)
                .put("senderIconImage", "https://old-domain.example/icon/" + sender + ".png").put("picker", me)
                .put("noticeTime", time).put("noticeType", type).put("noticeBody", body.toString());
        StubMsgService.INSTANCE.sendFromServer(sender, me, new CustomAttachment(notice.toString()).toJson(true));
    }

    private static NoticeItem remindEntry(NoticeLobbyFragment.LobbyAdapter adapter) {
        for (NoticeItem item : adapter.getData()) {
            if ("0000001002".equals(item.peer)) {
                return item;
            }
        }
        return null;
    }
}
