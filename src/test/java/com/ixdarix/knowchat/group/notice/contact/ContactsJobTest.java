package com.ixdarix.knowchat.group.notice.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyJobTest;
import com.ixdarix.knowchat.activity.notice.NoticePersonActivity;
import com.ixdarix.knowchat.activity.notice.NoticePersonJobTest;
import com.ixdarix.knowchat.entity.NearbyPerson;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A member opens the chat from another's home page (she signed up by code and uploaded no picture) and follows
 * her there; she is on his following list and he is her new fan; once she follows back, she is on his friends list
 * too.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsJobTest {

    @Test
    public void followedMemberIsOnFollowingListAndAFollowBackMakesAFriend() {
        String peer = TestBackend.signIn("13950000062", "被关注", "Female");
        String me = TestBackend.signIn("13950000061", "关注者", "Male");
        NoticePersonActivity chat = NoticePersonJobTest.openChat(peer, "被关注");
        assertFalse(chat.isFinishing());
        chat.findViewById(R.id.tv_attention).performClick();
        TestBackend.await(() -> chat.findViewById(R.id.tv_attention).getVisibility() != View.VISIBLE);
        assertEquals(peer, only(contacts(0)).memberId);

        // her notice tab counts him as a new fan; she follows him back from his home page, which her fans list opens
        TestBackend.signIn("13950000062", "被关注", "Female");
        NoticeLobbyJobTest.openNoticeTab(0);
        TestBackend.await(NoticeBadgeManager.getInstance()::hasNewFans);
        ContactListFragment fans = contacts(1);
        RecyclerView fansList = fans.getView().findViewById(R.id.rv_base_contacts);
        fansList.measure(0, 0);
        fansList.layout(0, 0, 1080, 1920);
        fansList.findViewHolderForAdapterPosition(adapter(fans).getHeaderLayoutCount()).itemView.performClick();
        Intent home = FastLoginJobTest.awaitStarted(PersonHomeActivity.class);
        assertEquals(me, home.getStringExtra(PersonHomeActivity.KEY_MEMBER_ID));
        PersonHomeActivity his = Robolectric.buildActivity(PersonHomeActivity.class, home).setup().get();
        View follow = his.findViewById(R.id.iv_person_info_attention);
        TestBackend.await(() -> "关注者".contentEquals(((TextView) his.findViewById(R.id.tv_home_nickname)).getText()));
        follow.performClick();
        TestBackend.await(() -> follow.getVisibility() == View.GONE);

        TestBackend.signIn("13950000061", "关注者", "Male");
        assertEquals(peer, only(contacts(2)).memberId);
    }

    /** A tab (0 following, 1 fans, 2 friends) of the relation page of the notice tab, once it lists one member. */
    private static ContactListFragment contacts(int tab) {
        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(3);
        ContactsPagerFragment pager = find(host.getSupportFragmentManager());
        ViewPager pages = host.findViewById(R.id.vp_contacts);
        pages.setCurrentItem(tab, false);
        View content = host.findViewById(android.R.id.content);
        TestBackend.await(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            ContactListFragment list = pager.tabFragments[tab];
            return list.getView() != null && adapter(list).getData().size() == 1;
        });
        return pager.tabFragments[tab];
    }

    private static NearbyPerson only(ContactListFragment list) {
        return (NearbyPerson) adapter(list).getData().get(0);
    }

    private static BaseContactsAdapter adapter(ContactListFragment list) {
        return (BaseContactsAdapter) ((RecyclerView) list.getView().findViewById(R.id.rv_base_contacts)).getAdapter();
    }

    private static ContactsPagerFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof ContactsPagerFragment) {
                return (ContactsPagerFragment) f;
            }
            ContactsPagerFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
