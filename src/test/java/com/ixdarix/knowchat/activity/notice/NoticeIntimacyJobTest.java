package com.ixdarix.knowchat.activity.notice;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.bean.IntimacyMembersBean;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Once a male member has written to a female member, she is on his intimacy list. */
@RunWith(RobolectricTestRunner.class)
public class NoticeIntimacyJobTest {

    @Test
    public void memberWrittenToIsOnIntimacyList() {
        String peer = TestBackend.signIn("13950000052", "亲密", "Female");
        String me = TestBackend.signIn("13950000051", "他", "Male");
        NoticePersonActivity chat = NoticePersonJobTest.openChat(peer, "亲密");
        ((EditText) chat.findViewById(R.id.etInput)).setText("在吗");
        chat.findViewById(R.id.vSend).performClick();
        NoticeManager notices = NoticeManager.getInstance(chat);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "success".equals(sent.get(0).box);
        });

        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(2);
        RecyclerView list = host.findViewById(R.id.rv_notice_intimacy);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        @SuppressWarnings("unchecked")
        IntimacyMembersBean member = ((BaseQuickAdapter<IntimacyMembersBean, ?>) list.getAdapter()).getData().get(0);
        assertEquals(peer, member.getBeMemberID());
    }
}
