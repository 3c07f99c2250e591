package com.ixdarix.knowchat.activity.accompany;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicBaseAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailJobTest;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.Dynamic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** F1: the feed of dynamics, opened from the main frame. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobTest {

    @Test
    public void newestTabShowsAnotherMembersDynamic() {
        String author = TestBackend.signIn("13930000001", "阿菲", "2");
        DynamicDetailJobTest.publish(author, "今天天气真好");

        TestBackend.signIn("13930000002", "阿明", "1");
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        DynamicActivity feed = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        RecyclerView list = feed.findViewById(R.id.rvNearbyDynamic);
        DynamicBaseAdapter adapter = (DynamicBaseAdapter) list.getAdapter();
        TestBackend.await(() -> !adapter.getData().isEmpty());
        Dynamic shown = adapter.getData().get(0);
        assertEquals("今天天气真好", shown.summary);
        assertEquals(author, shown.dynamicId);
        assertEquals("阿菲", shown.userId);
    }
}
