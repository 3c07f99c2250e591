package com.ixdarix.knowchat.group.notice.contact;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.MyApplication;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** I7: a member blacklists the other from the chat menu, finds it in the blacklist and takes it off again. */
@RunWith(RobolectricTestRunner.class)
public class BlackListJobTest {

    @Test
    public void blacklistFromChatThenRemoveFromList() {
        String peer = TestBackend.signIn("13950000012", "黑名单", "Female");
        TestBackend.signIn("13950000011", "拉黑者", "Male");
        Intent intent = new Intent(MyApplication.getInstance(), NoticePersonActivity.class)
                .putExtra("PersonID", peer).putExtra("PersonNickName", "黑名单")
                .putExtra("PersonIconImage", "icon").putExtra("PersonAccess", "");
        NoticePersonActivity chat = Robolectric.buildActivity(NoticePersonActivity.class, intent).setup().get();
        chat.findViewById(R.id.vHeadSet).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> menu.findViewById(R.id.tvBlacklist).getTag() != null);
        menu.findViewById(R.id.tvBlacklist).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlertConfirmBtn).performClick();

        BlackListActivity page = Robolectric.buildActivity(BlackListActivity.class).setup().get();
        RecyclerView list = page.findViewById(R.id.rv_base_contacts);
        BaseContactsAdapter adapter = (BaseContactsAdapter) list.getAdapter();
        TestBackend.await(() -> adapter.getData().size() == 1);
        assertEquals(peer, ((NearbyPerson) adapter.getData().get(0)).memberId);

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_contacts_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        TestBackend.await(() -> adapter.getData().isEmpty());
    }
}
