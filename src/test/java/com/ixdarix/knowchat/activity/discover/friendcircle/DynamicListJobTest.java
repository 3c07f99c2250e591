package com.ixdarix.knowchat.activity.discover.friendcircle;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailJobTest;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.network2.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F4: a member's own list of dynamics, liked by a visitor. */
@RunWith(RobolectricTestRunner.class)
public class DynamicListJobTest {

    @Test
    public void visitorLikesADynamicOnTheMembersList() {
        String author = TestBackend.signIn("13930000021", "晓晓", "2");
        DynamicDetailJobTest.publish(author, "周末去爬山");

        TestBackend.signIn("13930000022", "大伟", "1");
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        DynamicListActivity list = open(author);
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

        Dynamic again = open(author).adapter.getData().get(0);
        assertEquals("Yes", again.createTime);
        assertEquals(1, again.praiseCount);
    }

    private static DynamicListActivity open(String member) {
        Intent intent = new Intent().putExtra(DynamicListActivity.EXTRA_MEMBER_ID, member);
        DynamicListActivity list = Robolectric.buildActivity(DynamicListActivity.class, intent).setup().get();
        TestBackend.await(() -> !list.adapter.getData().isEmpty() && list.recyclerView.getChildCount() > 0);
        return list;
    }
}
