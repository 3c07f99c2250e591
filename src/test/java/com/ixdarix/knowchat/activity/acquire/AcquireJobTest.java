package com.ixdarix.knowchat.activity.acquire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.zalravan.cacall.CallInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** C2: a woman sees a man who waits for a quick match and takes his order; a second grab finds it taken. */
@RunWith(RobolectricTestRunner.class)
public class AcquireJobTest {

    @Test
    public void womanTakesAWaitingMansOrder() {
        String man = TestBackend.signIn("13920000041", "阿龙", "Male");
        // the man waits as ConsumeFragment sends it, at a free price
        CallInfo wait = new CallInfo();
        wait.endTime = "C0FFEE00C0FFEE00C0FFEE00C0FFEE01";
        wait.userId = man;
        wait.reportTime = "Video";
        wait.remark = "Female";
        wait.callType = 0;
        wait.version = "Video:0";
        String[] state = new String[1];
        new ConsumeCallManager(RuntimeEnvironment.getApplication()).startWaiting(wait, (flag, data) -> state[0] = flag);
        TestBackend.await(() -> state[0] != null);
        assertEquals("ConsumeWaiting", state[0]);

        TestBackend.signIn("13920000042", "小芳", "Female");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AcquireFragment fragment = new AcquireFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.startAcquire(0);
        TestBackend.await(() -> !fragment.adapter.getData().isEmpty());
        assertEquals(man, fragment.adapter.getData().get(0).dialer);

        ((androidx.recyclerview.widget.RecyclerView) fragment.getView().findViewById(com.ixdarix.knowchat.R.id.rvAcquireList))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent success = shadowOf(host).getNextStartedActivity();
        assertEquals(AcquireSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(PrefsCache.getMemberId(), ((CallInfo) success.getParcelableExtra("callInfo")).minutes);

        // the man can no longer withdraw an order that was taken
        String[] late = new String[1];
        TestBackend.signIn("13920000041", "阿龙", "Male");
        new ConsumeCallManager(RuntimeEnvironment.getApplication()).cancelConsume(wait, (flag, data) -> late[0] = flag);
        TestBackend.await(() -> late[0] != null);
        assertEquals("AlreadyAcquired", late[0]);
    }
}
