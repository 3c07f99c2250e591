package com.ixdarix.knowchat.activity.notice;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Request;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.common.session.EncryptedPrefs;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.MemberBlacklistChange;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.meeu.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** I2: a member opens the chat with another member and sends a text, which the backend takes and NIM delivers; a member who blacklisted the sender gets nothing. */
@RunWith(RobolectricTestRunner.class)
public class NoticePersonJobTest {

    static NoticePersonActivity openChat(String peer, String nickname) {
        Intent intent = new Intent(MyApplication.getInstance(), NoticePersonActivity.class)
                .putExtra("PersonID", peer).putExtra("PersonNickName", nickname)
                .putExtra("PersonIconImage", "icon").putExtra("PersonAccess", "");
        NoticePersonActivity chat = Robolectric.buildActivity(NoticePersonActivity.class, intent).setup().get();
        TestBackend.await(() -> true);
        return chat;
    }

    public static void loginNim(String me) {
        NIMClient.getService(AuthService.class).login(new LoginInfo(me, EncryptedPrefs.getSecureString(ConfigKeys.NIM_TOKEN_ID)));
    }

    @Test
    public void sentTextIsDeliveredAndMarkedSent() {
        String peer = TestBackend.signIn("13950000002", "小红", "Female");
        String me = TestBackend.signIn("13950000001", "小明", "Male");
        loginNim(me);
        NoticePersonActivity chat = openChat(peer, "小红");
        ((EditText) chat.findViewById(R.id.etInput)).setText("你好");
        chat.findViewById(R.id.vSend).performClick();

        NoticeManager notices = NoticeManager.getInstance(chat);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "success".equals(sent.get(0).box);
        });
        NoticeDetail sent = notices.loadNoticeDetails(peer).get(0);
        assertEquals("你好", ((NoticeBodyPersonText) sent.body).normalText);
        assertEquals(me, sent.sender);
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
        loginNim(me);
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
