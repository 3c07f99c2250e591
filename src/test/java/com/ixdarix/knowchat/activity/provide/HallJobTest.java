package com.ixdarix.knowchat.activity.provide;

import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.MemberAlbum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** B2: the hall lists the other members' cards; the active tab pins the member's own card once per cool time. */
@RunWith(RobolectricTestRunner.class)
public class HallJobTest {

    private static <T extends Fragment> T child(FragmentActivity frame, Class<T> type) {
        for (Fragment tab : frame.getSupportFragmentManager().getFragments()) {
            if (tab.isAdded()) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        return type.cast(f);
                    }
                }
            }
        }
        return null;
    }

    private static boolean lists(ProvideFragment2 tab, String nickname) {
        for (MemberAlbum album : tab.albums) {
            if (nickname.equals(album.nickname)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void hallListsOthersAndPinsOwnCard() {
        TestBackend.signIn("13910000201", "小雅", "Female");
        String me = TestBackend.signIn("13910000202", "阿杰", "Male");
        ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class).setup();
        MainFrameActivity frame = controller.get();
        TestBackend.await(() -> child(frame, InviteRewardFragment.class) != null);
        InviteRewardFragment recommend = child(frame, InviteRewardFragment.class);
        TestBackend.await(() -> lists(recommend, "小雅"));
        assertFalse(lists(recommend, "阿杰"));

        ViewPager pager = frame.findViewById(R.id.vp_provide);
        pager.setCurrentItem(2);
        TestBackend.await(() -> child(frame, RocketFragment.class) != null && child(frame, RocketFragment.class).toTopView != null);
        RocketFragment active = child(frame, RocketFragment.class);
        TestBackend.await(() -> lists(active, "小雅"));
        active.toTopView.performClick();
        TestBackend.await(() -> me.equals(active.albums.get(0).memberID));
        assertFalse(active.toTopView.isEnabled());
        controller.destroy();
    }
}
