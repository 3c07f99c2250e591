package com.ixdarix.knowchat.activity.notice.guardlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.notice.NoticeLobbyJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** I8: a female member opens her guard tab; with no coins ever spent on her, the waiting list comes back empty. */
@RunWith(RobolectricTestRunner.class)
public class GuardListJobTest {

    @Test
    public void femaleSeesHerWaitingGuardList() {
        TestBackend.signIn("13950000081", "守护她", "Female");
        FragmentActivity host = NoticeLobbyJobTest.openNoticeTab(4);
        View content = host.findViewById(android.R.id.content);
        GuardListFragment2[] waiting = new GuardListFragment2[1];
        TestBackend.await(() -> {
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            content.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the list loads 200 ms after it shows
            waiting[0] = find(host);
            return waiting[0] != null && waiting[0].tips != null;
        });
        assertEquals(GuardTypeConstants.GUARD_TYPE_WAITING + 1, waiting[0].guardType);
        assertTrue(waiting[0].adapter.getData().isEmpty());
    }

    private static GuardListFragment2 find(FragmentActivity host) {
        for (Fragment notice : host.getSupportFragmentManager().getFragments()) {
            for (Fragment tab : notice.getChildFragmentManager().getFragments()) {
                if (tab instanceof GuardListFragment && tab.isVisible()) {
                    for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                        if (page instanceof GuardListFragment2 && ((GuardListFragment2) page).guardType == 4) {
                            return (GuardListFragment2) page;
                        }
                    }
                }
            }
        }
        return null;
    }
}
