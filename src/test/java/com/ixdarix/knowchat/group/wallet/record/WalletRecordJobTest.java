package com.ixdarix.knowchat.group.wallet.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J3: the withdraw page opens the wallet records on the withdraw kind; the backend holds none for a new member. */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordJobTest {

    @Test
    public void withdrawRecordsOfANewMemberAreEmpty() {
        TestBackend.signIn("13960000501", "小雨", "Female");
        WeiXinWithdrawActivity withdraw = Robolectric.buildActivity(WeiXinWithdrawActivity.class).setup().get();
        withdraw.findViewById(R.id.tvWithdrawRecord).performClick();
        Intent open = shadowOf(withdraw).getNextStartedActivity();
        WalletRecordActivity records = Robolectric.buildActivity(WalletRecordActivity.class, open).setup().get();

        TestBackend.await(() -> {
            View hint = records.findViewById(R.id.tv_empty_data_hint);
            return hint != null && ((View) hint.getParent()).getVisibility() == View.VISIBLE;
        });
        RecyclerView list = records.findViewById(R.id.rv_wallet_record);
        assertEquals(0, ((WalletRecordAdapter) list.getAdapter()).getData().size());
    }
}
