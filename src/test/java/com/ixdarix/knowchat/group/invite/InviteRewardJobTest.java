package com.ixdarix.knowchat.group.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.invite.InviteDetailsActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The invite page shows the member's invite cash and reward from the backend, and opens the reward details. */
@RunWith(RobolectricTestRunner.class)
public class InviteRewardJobTest {

    @Test
    public void invitePageShowsRewardsAndOpensDetails() {
        TestBackend.signIn("13960000801", "小华", "Female");
        InviteRewardActivity page = Robolectric.buildActivity(InviteRewardActivity.class).setup().get();
        TextView accumulate = page.findViewById(R.id.tv_invite_accumulate);
        TextView balance = page.findViewById(R.id.tv_invite_balance_value);
        TestBackend.await(() -> "累计奖励 0.0 元".contentEquals(accumulate.getText()) && "0.0000000".contentEquals(balance.getText()));

        accumulate.performClick();
        Intent open = shadowOf(page).getNextStartedActivity();
        InviteDetailsActivity details = Robolectric.buildActivity(InviteDetailsActivity.class, open).setup().get();
        RecyclerView list = details.findViewById(R.id.rvInvitePeople);
        TestBackend.await(() -> details.findViewById(R.id.flProgress).getVisibility() != android.view.View.VISIBLE);
        assertEquals(0, ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size());
    }
}
