package com.ixdarix.knowchat.group.app.about;

import static org.junit.Assert.assertEquals;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** L6: the about page asks the backend whether a newer version exists and says when there is none. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppJobTest {

    @Test
    public void checkingForAnUpdateReportsTheLatestVersion() {
        TestBackend.get();
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        about.findViewById(R.id.tv_update_check).performClick();
        TestBackend.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("当前已最新版本", ShadowToast.getTextOfLatestToast());
    }
}
