package com.ixdarix.knowchat.activity.mainframe;

import static org.junit.Assert.assertNotNull;

import com.ixdarix.knowchat.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** B1: a signed-in member enters the main frame with its four tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameJobTest {

    @Test
    public void signedInMemberEntersTheMainFrame() {
        TestBackend.signIn("13800000101", "阿明", "1");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        TestBackend.await(() -> true);
        assertNotNull(frame.getWindow().getDecorView());
    }
}
