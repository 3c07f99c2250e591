package com.ixdarix.knowchat.activity.discover.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.entity.Leaderboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The hall's float button opens the charm board, whose day list ranks the members by charm and shows the member's own place. */
@RunWith(RobolectricTestRunner.class)
public class CharmListJobTest {

    @Test
    public void dayListRanksMembersAndShowsOwnPlace() {
        TestBackend.signIn("13910000401", "魅力之星", "Female");
        TestBackend.signIn("13910000402", "看榜人", "Male");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        TestBackend.await(() -> frame.findViewById(R.id.ivProvideInviteReward) != null
                && frame.findViewById(R.id.ivProvideInviteReward).getVisibility() == View.VISIBLE);
        frame.findViewById(R.id.ivProvideInviteReward).performClick();
        Intent next = shadowOf(frame).getNextStartedActivity();
        while (next != null && !CharmListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(frame).getNextStartedActivity();
        }
        CharmListActivity board = Robolectric.buildActivity(CharmListActivity.class, next).setup().get();
        TestBackend.await(() -> board.dayFragment != null && !board.dayFragment.dataList.isEmpty());
        CharmListFragment day = board.dayFragment;
        long charm = Long.MAX_VALUE;
        for (int i = 0; i < day.dataList.size(); i++) {
            Leaderboard row = day.dataList.get(i);
            assertEquals(String.valueOf(i + 1), row.rank);
            assertTrue(Long.parseLong(row.charmValue) <= charm);
            charm = Long.parseLong(row.charmValue);
        }
        assertTrue(day.placeText.getText().toString(), day.placeText.getText().toString().matches(".*\\d+.*"));
    }
}
