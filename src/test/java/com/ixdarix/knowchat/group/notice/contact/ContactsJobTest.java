package com.ixdarix.knowchat.group.notice.contact;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyJobTest;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** I6: a member follows another from the chat; the other shows on its following list under the relation tab. */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    @Test
    public void followedMemberIsOnFollowingList() {
        String peer = TestBackend.signIn("13950000062", "被关注", "Female");
        TestBackend.signIn("13950000061", "关注者", "Male");
        Intent intent = new Intent(MyApplication.getInstance(), NoticePersonActivity.class)
                .putExtra("PersonID", peer).putExtra("PersonNickName", "被关注")
                .putExtra("PersonIconImage", "icon").putExtra("PersonAccess", "");
        NoticePersonActivity chat = Robolectric.buildActivity(NoticePersonActivity.class, intent).setup().get();
        TestBackend.await(() -> true);
        chat.findViewById(R.id.tv_attention).performClick();
        TestBackend.await(() -> chat.findViewById(R.id.tv_attention).getVisibility() != View.VISIBLE);

        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(3);
        View content = host.findViewById(android.R.id.content);
        TestBackend.await(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            RecyclerView list = host.findViewById(R.id.rv_base_contacts);
            return list != null && ((BaseContactsAdapter) list.getAdapter()).getData().size() == 1;
        });
        RecyclerView list = host.findViewById(R.id.rv_base_contacts);
        assertEquals(peer, ((NearbyPerson) ((BaseContactsAdapter) list.getAdapter()).getData().get(0)).memberId);
    }
}
