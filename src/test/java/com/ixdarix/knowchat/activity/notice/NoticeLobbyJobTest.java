package com.ixdarix.knowchat.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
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

/** I1: an income notice arrives as a NIM custom message, shows in the message lobby and opens the income list. */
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

        // the server's income notice, sent through the IM server to this member
        JSONObject notice = new JSONObject().put("noticeID", "ICN0000000000000000000000000001").put("sender", "0000001001")
                .put("picker", me).put("noticeTime", "2026-01-01 10:00:00.000").put("noticeType", "#ICN#$IncomeNotice$")
                .put("noticeBody", new JSONObject().put("incomeText", "今日收益已到账").toString());
        StubMsgService.INSTANCE.sendFromServer("0000001001", me, new CustomAttachment(notice.toString()).toJson(true));
        TestBackend.await(() -> adapter.getData().size() == 1);
        NoticeItem item = adapter.getData().get(0);
        assertEquals("0000001001", item.peer);

        lobby.measure(0, 0);
        lobby.layout(0, 0, 1080, 1920);
        lobby.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(NoticeIncomeActivity.class.getName(), next.getComponent().getClassName());
        NoticeIncomeActivity income = Robolectric.buildActivity(NoticeIncomeActivity.class, next).setup().get();
        TestBackend.await(() -> income.notices.size() == 1);
    }
}
