package com.ixdarix.knowchat.activity.mine.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** L1, L4, L5: logging out; invisible mode stays for VIP members; feedback reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class SetupJobTest {

    @Test
    public void loggingOutOpensTheLoginPage() {
        TestBackend.signIn("13900000101", "阿一", "Male");
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        TestBackend.await(() -> true);
        setup.findViewById(R.id.btnSetupExitCurrentAccount).performClick();
        assertEquals(FastLoginActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
        assertEquals("", PrefsCache.getMemberId());
    }

    @Test
    public void invisibleModeIsRefusedToAMemberWithoutVip() {
        TestBackend.signIn("13900000104", "阿四", "Male");
        KeyHideActivity page = Robolectric.buildActivity(KeyHideActivity.class).setup().get();
        assertFalse(page.hideSwitch.isOn());
        page.hideSwitch.toggle();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        assertFalse(page.hideSwitch.isOn());
        assertNotEquals("Hide", PreferenceHelper.getString(ConfigKeys.KEY_HIDE));
    }

    @Test
    public void notificationSwitchesAreListedInTheirGroups() {
        TestBackend.signIn("13900000106", "阿六", "Female");
        NotificationSetupActivity page = Robolectric.buildActivity(NotificationSetupActivity.class).setup().get();
        TestBackend.await(() -> !page.platformSubSwitches.isEmpty());
        assertEquals("互动通知", page.interActSwitchText.getText().toString());
        assertEquals("1", page.interActSubSwitches.get(0).getSwitchState());
    }

    @Test
    public void feedbackIsSentAndThePageCloses() {
        TestBackend.signIn("13900000105", "阿五", "Female");
        FeedbackActivity page = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        page.findViewById(R.id.tvFeedbackSubmit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.etFeedbackContent)).setText("视频偶尔卡顿");
        page.findViewById(R.id.tvFeedbackSubmit).performClick();
        TestBackend.await(page::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }
}
