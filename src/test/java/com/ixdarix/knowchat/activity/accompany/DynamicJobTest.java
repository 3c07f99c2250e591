package com.ixdarix.knowchat.activity.accompany;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicBaseAdapter;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.Dynamic;
import com.ixdarix.knowchat.entity.DynamicIncreaseRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** F1: the feed of dynamics, opened from the main frame. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobTest {

    @Test
    public void newestTabShowsAnotherMembersDynamic() {
        String author = TestBackend.signIn("13930000001", "阿菲", "2");
        Dynamic dynamic = new Dynamic();
        dynamic.summary = "今天天气真好";
        dynamic.imageList = new ArrayList<>();
        DynamicIncreaseRequest publish = new DynamicIncreaseRequest(author, dynamic);
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(Request.Method.POST, publish.getUrl(),
                r -> reply[0] = r, e -> reply[0] = "error", null);
        request.setBody(publish.toXml());
        TestBackend.get();
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);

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
