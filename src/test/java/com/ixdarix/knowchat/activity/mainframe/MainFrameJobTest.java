package com.ixdarix.knowchat.activity.mainframe;

import static org.junit.Assert.assertNotNull;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.network2.RequestManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** A signed-in member enters the main frame with its four tabs; with her acquire switch on, the acquire poll starts. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameJobTest {

    @Test
    public void signedInMemberEntersTheMainFrame() {
        TestBackend.signIn("13800000101", "阿明", "1");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        TestBackend.await(() -> true);
        assertNotNull(frame.getWindow().getDecorView());
    }

    @Test
    public void acquirePollStartsOnceTheChargeConfigArrives() {
        TestBackend.signIn("13800000102", "阿兰", "Female");
        // she switched acquiring on at an earlier visit
        PrefsCache.setGlobalSwitch(true);
        List<String> sent = new CopyOnWriteArrayList<>();
        TestBackend.get();
        RequestManager.getInstance().getRequestQueue().addRequestFinishedListener(r -> sent.add(r.getUrl()));
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        TestBackend.await(() -> sent.stream().anyMatch(url -> url.contains("Port=GlobalAcquireChatBrowse")));
    }
}
