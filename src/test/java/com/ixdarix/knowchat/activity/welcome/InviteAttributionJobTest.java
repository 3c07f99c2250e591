package com.ixdarix.knowchat.activity.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mine.MyInviteActivity;
import com.ixdarix.knowchat.common.manager.InviteSourceHelper;
import com.ixdarix.knowchat.common.request.LoginRequests;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;
import com.ixdarix.knowchat.network.topack.PhoneLoginVestToPack;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * K4, K1: an install that OpenInstall attributes to an inviter carries the inviter's code into the registration,
 * and the new member is then listed among the inviter's invitees.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAttributionJobTest {

    @Test
    public void attributedRegistrationIsListedAmongTheInvitersInvitees() {
        String inviter = TestBackend.signIn("13960000701", "小芳", "Female");
        // OpenInstall answers getInstall with the inviter's link data
        new InstallCallback().do__6(new com.fm.openinstall.if_.do__2("", "{\"ID\":\"" + inviter + "\"}"));
        String code = InviteSourceHelper.resolveInviteCode();
        assertEquals(inviter, code);

        // the one-key registration as FastLoginCallback sends it
        PhoneLoginVestOnPack pack = PhoneLoginVestOnPack.fastUserLoginParam("13960000702", "device", "carrier-token", code);
        TestBackend.Outcome<PhoneLoginVestToPack> in = new TestBackend.Outcome<>(PhoneLoginVestToPack.class);
        TestBackend.send(new LoginRequests().requestPhoneLoginVest(pack, in), in);
        assertNotEquals(inviter, in.success.getMemberID());

        TestBackend.signIn("13960000701", "小芳", "Female");
        MyInviteActivity mine = Robolectric.buildActivity(MyInviteActivity.class).setup().get();
        RecyclerView list = mine.findViewById(R.id.rvBody);
        TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        TextView registered = list.getChildAt(0).findViewById(R.id.tvMineInvitedItemRegTime);
        assertEquals(10, registered.getText().toString().indexOf(' ')); // yyyy-MM-dd HH:mm:ss
    }
}
