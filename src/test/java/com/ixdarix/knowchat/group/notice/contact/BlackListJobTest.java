package com.ixdarix.knowchat.group.notice.contact;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.activity.notice.NoticePersonJobTest;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** A member blacklists the other from the chat menu, finds it in the blacklist and takes it off again. */
@RunWith(RobolectricTestRunner.class)
public class BlackListJobTest {

    @Test
    public void blacklistFromChatThenRemoveFromList() {
        String peer = TestBackend.signIn("13950000012", "黑名单", "Female");
        TestBackend.signIn("13950000011", "拉黑者", "Male");
        NoticePersonActivity chat = NoticePersonJobTest.openChat(peer, "黑名单");
        chat.findViewById(R.id.vHeadSet).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        TestBackend.await(() -> menu.findViewById(R.id.tvBlacklist).getTag() != null);
        menu.findViewById(R.id.tvBlacklist).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != menu);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvAlertConfirmBtn).performClick();

        // he finds her on the blacklist of his settings, from the Mine tab
        MainFrameActivity frame = MineJobTest.openMine("13950000011", "拉黑者", "Male");
        frame.findViewById(R.id.iv_mine_setting).performClick();
        SetupActivity setup = MineJobTest.follow(frame);
        setup.findViewById(R.id.llSetupBlacklist).performClick();
        BlackListActivity page = MineJobTest.follow(setup);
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
