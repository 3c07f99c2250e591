package com.ixdarix.knowchat.activity.mine.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.group.login.main.FastLoginActivity;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.view.SwitchButton;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Logging out; invisible mode stays for VIP members; a notification switch tapped once is kept at the
 * backend; feedback reaches the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class SetupJobTest {

    /** Signs the member in and opens the settings by the Mine tab's gear. */
    public static SetupActivity openSetup(String phone, String nickname, String gender) {
        MainFrameActivity frame = MineJobTest.openMine(phone, nickname, gender);
        frame.findViewById(R.id.iv_mine_setting).performClick();
        return MineJobTest.follow(frame);
    }

    @Test
    public void loggingOutOpensTheLoginPage() {
        SetupActivity setup = openSetup("13900000101", "阿一", "Male");
        setup.findViewById(R.id.btnSetupExitCurrentAccount).performClick();
        assertEquals(FastLoginActivity.class.getName(),
                shadowOf(setup).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setup.isFinishing());
        assertEquals("", PrefsCache.getMemberId());
    }

    @Test
    public void invisibleModeIsRefusedToAMemberWithoutVip() {
        SetupActivity setup = openSetup("13900000104", "阿四", "Male");
        setup.findViewById(R.id.llSetupKeyHide).performClick();
        KeyHideActivity page = MineJobTest.follow(setup);
        assertFalse(page.hideSwitch.isOn());
        Dialog shownBefore = ShadowDialog.getLatestDialog(); // the main frame's own, if any
        page.hideSwitch.toggle();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != shownBefore);
        assertFalse(page.hideSwitch.isOn());
        assertNotEquals("Hide", PreferenceHelper.getString(ConfigKeys.KEY_HIDE));
    }

    @Test
    public void aNotificationSwitchTappedOnceIsStoredAndShownAgain() {
        SetupActivity setup = openSetup("13900000106", "阿六", "Female");
        NotificationSetupActivity page = openNotificationPage(setup);
        assertEquals("互动通知", page.interActSwitchText.getText().toString());
        assertEquals("1", page.interActSubSwitches.get(0).getSwitchState());
        tap(firstInterActSwitch(page));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the switch's animation
        TestBackend.await(() -> page.loadingView.getVisibility() == View.GONE);
        NotificationSetupActivity again = openNotificationPage(setup);
        assertEquals("0", again.interActSubSwitches.get(0).getSwitchState());
        assertFalse(firstInterActSwitch(again).isChecked());
    }

    private static NotificationSetupActivity openNotificationPage(SetupActivity setup) {
        setup.findViewById(R.id.ll_notification_set_up).performClick();
        NotificationSetupActivity page = Robolectric.buildActivity(NotificationSetupActivity.class,
                shadowOf(setup).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> !page.platformSubSwitches.isEmpty());
        shadowOf(Looper.getMainLooper()).idle(); // the rows are laid out
        return page;
    }

    private static SwitchButton firstInterActSwitch(NotificationSetupActivity page) {
        RecyclerView list = page.findViewById(R.id.rvNotificationInterAct);
        return list.getChildAt(0).findViewById(R.id.ss_switch_setup);
    }

    /** A finger's tap: down and up in the middle of the view, dispatched to its window as the screen does. */
    public static void tap(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void feedbackIsSentAndThePageCloses() {
        SetupActivity setup = openSetup("13900000105", "阿五", "Female");
        setup.findViewById(R.id.llSetupFeedback).performClick();
        FeedbackActivity page = MineJobTest.follow(setup);
        page.findViewById(R.id.tvFeedbackSubmit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) page.findViewById(R.id.etFeedbackContent)).setText("视频偶尔卡顿");
        page.findViewById(R.id.tvFeedbackSubmit).performClick();
        TestBackend.await(page::isFinishing);
        assertEquals("感谢您的反馈！", ShadowToast.getTextOfLatestToast());
    }
}
