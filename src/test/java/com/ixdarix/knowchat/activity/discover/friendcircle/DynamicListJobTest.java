package com.ixdarix.knowchat.activity.discover.friendcircle;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailJobTest;
import com.ixdarix.knowchat.activity.accompany.DynamicJobTest;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicBaseAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyDynamicFragment;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network2.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** From a feed avatar, a member's page and its "see more" list her dynamics, liked there by a visitor. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListJobTest {

    @Test
    public void visitorLikesADynamicOnTheMembersList() {
        String author = TestBackend.signIn("13930000021", "晓晓", "2");
        DynamicDetailJobTest.publish(author, "周末去爬山");

        TestBackend.signIn("13930000022", "大伟", "1");
        PersonHomeActivity page = openHerPage();
        DynamicListActivity list = open(page);
        assertEquals("周末去爬山", list.adapter.getData().get(0).summary);
        int[] sent = new int[1];
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(r -> {
            if (r.getUrl().contains("Port=DynamicPraiseIncrease")) {
                sent[0]++;
            }
        });
        list.recyclerView.getChildAt(0).findViewById(R.id.ivPraise).performClick();
        TestBackend.await(() -> sent[0] > 0);
        assertEquals(1, list.adapter.getData().get(0).praiseCount);

        Dynamic again = open(page).adapter.getData().get(0);
        assertEquals("Yes", again.createTime);
        assertEquals(1, again.praiseCount);
    }

    /** In the feed (from the main frame), a tap on the newest dynamic's avatar opens its author's page. */
    private static PersonHomeActivity openHerPage() {
        NearbyDynamicFragment feed = DynamicJobTest.openFeed();
        RecyclerView list = feed.getView().findViewById(R.id.rvNearbyDynamic);
        TestBackend.await(() -> !((DynamicBaseAdapter) list.getAdapter()).getData().isEmpty());
        // the feed's layout stand-in leaves the list no height: it is given the screen's
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        list.getChildAt(0).findViewById(R.id.ivIcon).performClick();
        PersonHomeActivity page = MineJobTest.follow(feed.getActivity());
        TestBackend.await(() -> page.findViewById(R.id.tv_see_more) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page shows its content after 750 ms
        return page;
    }

    /** Her page's "see more" opens her list of dynamics. */
    private static DynamicListActivity open(PersonHomeActivity page) {
        page.findViewById(R.id.tv_see_more).performClick();
        DynamicListActivity list = MineJobTest.follow(page);
        TestBackend.await(() -> !list.adapter.getData().isEmpty() && list.recyclerView.getChildCount() > 0);
        return list;
    }
}
