package com.ixdarix.knowchat.group.app.about;

import static org.junit.Assert.assertEquals;

import android.widget.Toast;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mine.setup.SetupActivity;
import com.ixdarix.knowchat.activity.mine.setup.SetupJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The about page asks the backend whether a newer version exists and says when there is none. */
@RunWith(RobolectricTestRunner.class)
public class AboutAppJobTest {

    @Test
    public void checkingForAnUpdateReportsTheLatestVersion() {
        SetupActivity setup = SetupJobTest.openSetup("13900000107", "阿七", "Male");
        setup.findViewById(R.id.llSetupAboutKnowChat).performClick();
        AboutAppActivity about = MineJobTest.follow(setup);
        Toast shownBefore = ShadowToast.getLatestToast(); // the main frame's own, if any
        about.findViewById(R.id.tv_update_check).performClick();
        TestBackend.await(() -> ShadowToast.getLatestToast() != shownBefore);
        assertEquals("当前已最新版本", ShadowToast.getTextOfLatestToast());
    }
}
