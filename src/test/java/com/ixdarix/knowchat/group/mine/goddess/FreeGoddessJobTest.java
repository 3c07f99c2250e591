package com.ixdarix.knowchat.group.mine.goddess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.setup.SetupJobTest;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;
import com.zalravan.provide.ProvideCallManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A man's free minutes of the day show in the Mine tab, whose 使用 opens the free goddess list of the women
 * members; calling one passes the call check and opens the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class FreeGoddessJobTest {

    @Test
    public void goddessListLeadsToAFreeCall() {
        String goddess = TestBackend.signIn("13910000701", "免费女神", "Female");
        TestBackend.signIn("13910000702", "来电者", "Male");
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // his main frame takes his free minutes of the day; the Mine tab shows them and its 使用 opens the list
        AppSdkInitializer.initAll();
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        TestBackend.await(() -> ProvideCallManager.freeDialTimeInfo != null);
        int today = Integer.parseInt(ProvideCallManager.freeDialTimeInfo.getFreeDialTime());
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        // the day's minutes, with a new member's own free minutes when the hall's gift of them came after
        TestBackend.await(() -> frame.findViewById(R.id.tv_free_dial_info) != null && Integer.parseInt("0"
                + ((TextView) frame.findViewById(R.id.tv_free_dial_info)).getText().toString().replaceAll("\\D", "")) >= today);
        assertTrue(today > 0);
        frame.findViewById(R.id.tv_mine_use_btn).performClick();
        Intent open = shadowOf(frame).getNextStartedActivity();
        assertEquals(FreeGoddessActivity.class.getName(), open.getComponent().getClassName());
        FreeGoddessActivity screen = Robolectric.buildActivity(FreeGoddessActivity.class, open).setup().get();
        RecyclerView list = screen.findViewById(R.id.rv_free_goddess_list);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        FreeGoddessMembers first = null;
        for (FreeGoddessMembers m : ((FreeGoddessAdapter) list.getAdapter()).getData()) {
            if (goddess.equals(m.getMemberID())) {
                first = m;
            }
        }
        FreeGoddessFragment fragment = (FreeGoddessFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // what the video icon of her card does
        fragment.checkCallPermissions(first);
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dialer = shadowOf(screen).getNextStartedActivity();
        assertEquals(NimOfferVideoDialerActivity.class.getName(), dialer.getComponent().getClassName());
    }

    @Test
    public void aCardThatARefreshAddsCallsItsGoddess() {
        TestBackend.signIn("13910000711", "先到女神", "Female");
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppSdkInitializer.initAll();
        MainFrameActivity frame = MineJobTest.openMine("13910000712", "刷新者", "Male");
        frame.findViewById(R.id.tv_mine_use_btn).performClick();
        FreeGoddessActivity screen = MineJobTest.follow(frame);
        RecyclerView list = screen.findViewById(R.id.rv_free_goddess_list);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        int before = list.getAdapter().getItemCount();

        // a new goddess signs up; he refreshes the list and taps the video icon of her card, the last
        String late = TestBackend.signIn("13910000713", "后到女神", "Female");
        TestBackend.signIn("13910000712", "刷新者", "Male");
        FreeGoddessFragment fragment = (FreeGoddessFragment) screen.getSupportFragmentManager().getFragments().get(0);
        new SwipeRefreshListener(fragment).onRefresh(); // what pulling the list down does
        TestBackend.await(() -> list.getAdapter().getItemCount() == before + 1);
        list.scrollToPosition(before);
        shadowOf(Looper.getMainLooper()).idle();
        SetupJobTest.tap(list.findViewHolderForAdapterPosition(before).itemView.findViewById(R.id.iv_call_video));
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent dialer = shadowOf(screen).getNextStartedActivity();
        assertEquals(NimOfferVideoDialerActivity.class.getName(), dialer.getComponent().getClassName());
        assertEquals(late, ((ProvideCallInfo) dialer.getParcelableExtra("callInfo")).picker);
    }
}
