package com.ixdarix.knowchat.activity.notice.guardlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.gift.GiftSendJobTest;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyJobTest;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.utils.StringUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.Predicate;

/** A female member opens her guard tab; with no coins ever spent on her, the waiting list comes back empty. */
@RunWith(RobolectricTestRunner.class)
public class GuardListJobTest {

    @Test
    public void femaleSeesHerWaitingGuardList() {
        TestBackend.signIn("13950000081", "守护她", "Female");
        GuardListPageFragment waiting = openWaitingList(w -> w.tips != null);
        assertEquals(GuardTypeConstants.GUARD_TYPE_WAITING + 1, waiting.guardType);
        assertTrue(waiting.adapter.getData().isEmpty());
    }

    /** A man gave her a rose; she taps him in her waiting list, and the guard page that opens is his. */
    @Test
    public void femaleTapsOneWhoGaveHerAGiftAndSeesHisGuardPage() throws Exception {
        String her = TestBackend.signIn("13950000083", "守护页", "Female");
        String him = TestBackend.signIn("13950000084", "送她玫瑰", "Male");
        GiftSendJobTest.sendRoseWithReward(her);
        TestBackend.signIn("13950000083", "守护页", "Female");
        GuardListPageFragment waiting = openWaitingList(w -> w.adapter.getData().size() == 1);
        RecyclerView list = waiting.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(waiting.adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent page = FastLoginJobTest.awaitStarted(BaseBrowserH5Activity.class);
        assertTrue(page.getStringExtra(BaseBrowserH5Activity.EXTRA_WEB_URL).contains(StringUtils.encryptAndEncode(him)));
    }

    /** Her notice tab's guard list, once it shows and holds what the test waits for. */
    private static GuardListPageFragment openWaitingList(Predicate<GuardListPageFragment> loaded) {
        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(4);
        View content = host.findViewById(android.R.id.content);
        GuardListPageFragment[] waiting = new GuardListPageFragment[1];
        TestBackend.await(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list loads 200 ms after it shows
            waiting[0] = find(host);
            return waiting[0] != null && loaded.test(waiting[0]);
        });
        return waiting[0];
    }

    private static GuardListPageFragment find(FragmentActivity host) {
        for (Fragment notice : host.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : notice.getChildFragmentManager().getFragments()) {
                if (tab instanceof GuardListFragment && tab.isVisible()) {
                    for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (page instanceof GuardListPageFragment && ((GuardListPageFragment) page).guardType == 4) {
                            return (GuardListPageFragment) page;
                        }
                    }
                }
            }
        }
        return null;
    }
}
