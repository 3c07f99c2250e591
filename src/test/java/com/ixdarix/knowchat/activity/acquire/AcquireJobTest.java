package com.ixdarix.knowchat.activity.acquire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.AppConstants;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.zalravan.audio.NimAcquireAudioActivity;
import com.zalravan.cacall.CallInfo;
import com.zalravan.cacall.NimAcquireVideoActivity;
import com.zalravan.common.CallManager;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * A woman in the quick-match tab of her main frame sees a man who waits and takes his order; his phone answers her
 * call, she hangs up and the backend ends the call with her; the man can no longer withdraw the order.
 */
@RunWith(RobolectricTestRunner.class)
public class AcquireJobTest {

    private static AcquireFragment quickMatch(MainFrameActivity frame) {
        for (Fragment tab : frame.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                if (f instanceof AcquireFragment && f.getView() != null) {
                    return (AcquireFragment) f;
                }
            }
        }
        return null;
    }

    /** The man waits for a call of his kind as ConsumeFragment sends it, at a free price. */
    private static CallInfo waitFor(String man, String kind, String endTime) {
        CallInfo wait = new CallInfo();
        wait.endTime = endTime;
        wait.userId = man;
        wait.reportTime = kind;
        wait.remark = "Female";
        wait.callType = 0;
        wait.version = kind + ":0";
        String[] state = new String[1];
        new ConsumeCallManager(RuntimeEnvironment.getApplication()).startWaiting(wait, (flag, data) -> state[0] = flag);
        TestBackend.await(() -> state[0] != null);
        assertEquals("ConsumeWaiting", state[0]);
        return wait;
    }

    /** She takes the waiting man's order in her quick-match tab, her screen calls him and his phone answers: the call screen's intent. */
    private static Intent takeHisOrder(String man, PeerClient hisPhone) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSdkInitializer.initAll();
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        TestBackend.await(() -> PrefsCache.getMemberId().equals(NIMClient.getCurrentAccount()));
        ((ViewPager) frame.findViewById(R.id.vp_provide)).setCurrentItem(1); // 快速匹配
        TestBackend.await(() -> quickMatch(frame) != null && !quickMatch(frame).adapter.getData().isEmpty());
        AcquireFragment fragment = quickMatch(frame);
        assertEquals(man, fragment.adapter.getData().get(0).dialer);

        ((androidx.recyclerview.widget.RecyclerView) fragment.getView().findViewById(R.id.rvAcquireList))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.await(() -> shadowOf(frame).peekNextStartedActivity() != null);
        Intent success = shadowOf(frame).getNextStartedActivity();
        assertEquals(AcquireSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(PrefsCache.getMemberId(), ((CallInfo) success.getParcelableExtra("callInfo")).minutes);

        // her screen calls him; his phone answers, the call connects and opens the call screen
        AcquireSuccessActivity connecting = Robolectric.buildActivity(AcquireSuccessActivity.class, success).setup().get();
        TestBackend.await(() -> !hisPhone.incomingCalls.isEmpty());
        hisPhone.accept2(hisPhone.incomingCalls.get(0).getChatId());
        TestBackend.await(() -> shadowOf(connecting).peekNextStartedActivity() != null);
        return shadowOf(connecting).getNextStartedActivity();
    }

    @Test
    public void womanTakesAWaitingMansOrderTalksAndHangsUp() {
        String man = TestBackend.signIn("13920000041", "阿龙", "Male");
        CallInfo wait = waitFor(man, "Video", "C0FFEE00C0FFEE00C0FFEE00C0FFEE01");
        PeerClient hisPhone = PeerClient.login(man);

        TestBackend.signIn("13920000042", "小芳", "Female");
        Intent talk = takeHisOrder(man, hisPhone);
        long chatId = hisPhone.incomingCalls.get(0).getChatId();
        assertEquals(NimAcquireVideoActivity.class.getName(), talk.getComponent().getClassName());
        ActivityController<NimAcquireVideoActivity> call = Robolectric.buildActivity(NimAcquireVideoActivity.class, talk).setup();
        call.get().hangUp();
        TestBackend.await(() -> hisPhone.hungUpCalls.contains(chatId));
        TestBackend.await(() -> "InitiativeHang".equals(ProvideVideoCallJobTest.callState(wait.endTime)));
        hisPhone.logout();

        // the man can no longer withdraw an order that was taken
        String[] late = new String[1];
        TestBackend.signIn("13920000041", "阿龙", "Male");
        new ConsumeCallManager(RuntimeEnvironment.getApplication()).cancelConsume(wait, (flag, data) -> late[0] = flag);
        TestBackend.await(() -> late[0] != null);
        assertEquals("AlreadyAcquired", late[0]);
        call.pause().stop().destroy();
    }

    /**
     * By voice: his phone hangs up the voice call that she took; the SDK tells her call screen both by its hang-up
     * notice and by his leaving, and the screen ends the call once.
     */
    @Test
    public void manHangsUpAVoiceCallSheTookAndItEndsOnce() {
        String man = TestBackend.signIn("13920000043", "阿虎", "Male");
        waitFor(man, "Audio", "C0FFEE00C0FFEE00C0FFEE00C0FFEE02");
        PeerClient hisPhone = PeerClient.login(man);

        CallManager.getInstance().logout(); // the member of the test before leaves IM, so that the next one signs in
        TestBackend.signIn("13920000044", "小兰", "Female");
        Intent talk = takeHisOrder(man, hisPhone);
        long chatId = hisPhone.incomingCalls.get(0).getChatId();
        assertEquals(NimAcquireAudioActivity.class.getName(), talk.getComponent().getClassName());
        ActivityController<NimAcquireAudioActivity> call = Robolectric.buildActivity(NimAcquireAudioActivity.class, talk).setup();

        hisPhone.hangUp2(chatId);
        TestBackend.await(() -> call.get().isFinishing());
        call.get().onUserLeave(man, 0);
        long ended = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> AppConstants.ACTION_CALL_FINISHED.equals(i.getAction())).count();
        assertEquals(1, ended);
        hisPhone.logout();
        call.pause().stop().destroy();
    }
}
