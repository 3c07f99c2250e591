package com.ixdarix.knowchat.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.entity.MemberBlacklistChange;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.entity.notice.NoticeItem;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.meeu.R;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A member opens the chat with another member and sends two texts, which the backend takes and NIM keeps
 * until she signs in; her message lobby then shows them with the unread count 2. A member who blacklisted the sender
 * gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticePersonJobTest {

    /**
     * The signed-in member taps the card of the woman peer (of this nickname) in the hall, and the chat button on her
     * page; returns the chat with her.
     */
    public static NoticePersonActivity openChat(String peer, String nickname) {
        PersonHomeActivity page = ProvideVideoCallJobTest.openHerPage(nickname);
        page.findViewById(R.id.iv_home_notice).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent intent = FastLoginJobTest.awaitStarted(NoticePersonActivity.class);
        assertEquals(peer, intent.getStringExtra("PersonID"));
        NoticePersonActivity chat = Robolectric.buildActivity(NoticePersonActivity.class, intent).setup().get();
        TestBackend.await(() -> true);
        return chat;
    }

    /** The lobby entry of a peer, once its unread count is the one given. */
    private static NoticeItem lobbyEntry(NoticeLobbyFragment.LobbyAdapter adapter, String peer, String unread) {
        for (NoticeItem item : adapter.getData()) {
            if (peer.equals(item.peer) && unread.equals(item.direction)) {
                return item;
            }
        }
        return null;
    }

    private static void send(NoticePersonActivity chat, String text) {
        ((EditText) chat.findViewById(R.id.etInput)).setText(text);
        chat.findViewById(R.id.vSend).performClick();
    }

    @Test
    public void sentTextsArriveInPeersLobbyAsUnread() {
        String peer = TestBackend.signIn("13950000002", "小红", "Female");
        String me = TestBackend.signIn("13950000001", "小明", "Male");
        NoticePersonActivity chat = openChat(peer, "小红");
        send(chat, "你好");
        // The second is an emoji from the chat's emoji panel, sent as its text
        ((CompoundButton) chat.findViewById(R.id.cbEmojiOption)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the panel opens 200 ms later
        RecyclerView emoji = chat.findViewById(R.id.vEmojiModule).findViewById(R.id.rv_emoticon_content_page);
        emoji.measure(0, 0);
        emoji.layout(0, 0, 1080, 600);
        emoji.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("[微笑]", ((EditText) chat.findViewById(R.id.etInput)).getText().toString());
        chat.findViewById(R.id.vSend).performClick();

        NoticeManager notices = NoticeManager.getInstance(chat);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && sent.size() == 2 && "success".equals(sent.get(0).box) && "success".equals(sent.get(1).box);
        });
        assertEquals(me, notices.loadNoticeDetails(peer).get(0).sender);
        List<String> texts = new ArrayList<>();
        for (NoticeDetail d : notices.loadNoticeDetails(peer)) {
            texts.add(((NoticeBodyPersonText) d.body).normalText);
        }
        assertTrue(texts.contains("[微笑]"));

        LogoutHelper.logout(chat, null);
        TestBackend.signIn("13950000002", "小红", "Female");
        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(0);
        RecyclerView lobby = host.findViewById(R.id.rvNoticeLobby);
        NoticeLobbyFragment.LobbyAdapter adapter = (NoticeLobbyFragment.LobbyAdapter) lobby.getAdapter();
        TestBackend.await(() -> lobbyEntry(adapter, me, "2") != null);
    }

    @Test
    public void textToMemberWhoBlacklistedSenderFails() {
        String me = TestBackend.signIn("13950000003", "被拉黑", "Male");
        String peer = TestBackend.signIn("13950000004", "拉黑她", "Female");
        MemberBlacklistChange block = new MemberBlacklistChange(me, peer);
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, block.buildIncreaseUrl(),
                r -> reply[0] = r, e -> reply[0] = "error", null);
        request.setBody(block.toIncreaseXml());
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);

        TestBackend.signIn("13950000003", "被拉黑", "Male");
        NoticePersonActivity chat = openChat(peer, "拉黑她");
        ((EditText) chat.findViewById(R.id.etInput)).setText("在吗");
        chat.findViewById(R.id.vSend).performClick();
        NoticeManager notices = NoticeManager.getInstance(chat);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "failure".equals(sent.get(0).box);
        });
    }
}
