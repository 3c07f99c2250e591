package com.ixdarix.knowchat.group.notice.meet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyJobTest;
import com.ixdarix.knowchat.bean.MeetMemberBean;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonText;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** From the message lobby a member opens the meet page, finds a member of the other gender and says hello. */
@RunWith(RobolectricTestRunner.class)
public class MeetUserJobTest {

    @Test
    public void sayHelloToMetMember() {
        String peer = TestBackend.signIn("13950000072", "邂逅她", "Female");
        String me = TestBackend.signIn("13950000071", "邂逅他", "Male");
        AppSdkInitializer.initAll();
        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(0);
        TestBackend.await(() -> NoticeBadgeManager.getInstance().getMeetUserNum() != null);
        RecyclerView lobby = host.findViewById(R.id.rvNoticeLobby);
        lobby.measure(0, 0);
        lobby.layout(0, 0, 1080, 1920);
        lobby.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        MeetUserActivity page = Robolectric.buildActivity(MeetUserActivity.class, next).setup().get();

        RecyclerView list = page.findViewById(R.id.rv_meet_user);
        MeetUserFragment.MeetUserAdapter adapter = (MeetUserFragment.MeetUserAdapter) list.getAdapter();
        TestBackend.await(() -> adapter.getData().size() > 0);
        int at = 0;
        while (!peer.equals(adapter.getData().get(at).getMemberID())) {
            at++;
        }
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.ll_say_hi).performClick();
        Dialog greeting = ShadowDialog.getLatestDialog();
        ((EditText) greeting.findViewById(R.id.et_greeting_input)).setText("你好呀朋友");
        greeting.findViewById(R.id.tv_send).performClick();

        NoticeManager notices = NoticeManager.getInstance(page);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "success".equals(sent.get(0).box);
        });
        assertEquals("你好呀朋友", ((NoticeBodyPersonText) notices.loadNoticeDetails(peer).get(0).body).normalText);
    }
}
