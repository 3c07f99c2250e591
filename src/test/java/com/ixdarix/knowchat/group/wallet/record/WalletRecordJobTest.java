package com.ixdarix.knowchat.group.wallet.record;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.gift.GiftSendJobTest;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.bean.WalletRecordBean;
import com.ixdarix.knowchat.activity.mine.wallet.WeiXinWithdrawActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The withdraw page opens the wallet records on the withdraw kind, which a new member has none of; a claimed reward
 * and a sent gift are listed as income and expense.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletRecordJobTest {

    @Test
    public void withdrawRecordsOfANewMemberAreEmpty() {
        MainFrameActivity frame = MineJobTest.openMine("13960000501", "小雨", "Female");
        frame.findViewById(R.id.tv_wallet_main_button).performClick(); // a provider's main button withdraws
        WeiXinWithdrawActivity withdraw = Robolectric.buildActivity(WeiXinWithdrawActivity.class,
                FastLoginJobTest.awaitStarted(WeiXinWithdrawActivity.class)).setup().get();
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

    @Test
    public void aRewardAndAGiftAreListedAsIncomeAndExpense() throws Exception {
        String peer = TestBackend.signIn("13960000502", "小雪", "Female");
        TestBackend.signIn("13960000503", "阿伟", "Male");
        GiftSendJobTest.sendRoseWithReward(peer);

        MainFrameActivity frame = MineJobTest.openMine("13960000503", "阿伟", "Male"); // the reward was spent on the rose
        frame.findViewById(R.id.tv_wallet_sub_button).performClick(); // a member's second button withdraws
        WeiXinWithdrawActivity withdraw = Robolectric.buildActivity(WeiXinWithdrawActivity.class,
                FastLoginJobTest.awaitStarted(WeiXinWithdrawActivity.class)).setup().get();
        withdraw.findViewById(R.id.tvWithdrawRecord).performClick();
        WalletRecordActivity records = Robolectric.buildActivity(WalletRecordActivity.class,
                shadowOf(withdraw).getNextStartedActivity()).setup().get();
        RecyclerView groups = records.findViewById(R.id.rv_record_group);
        WalletRecordAdapter list = (WalletRecordAdapter) ((RecyclerView) records.findViewById(R.id.rv_wallet_record)).getAdapter();

        groups.getChildAt(0).performClick(); // 收入明细
        TestBackend.await(() -> list.getData().size() == 1 && list.getData().get(0).getItemType() == WalletRecordFragment.TYPE_INCOME);
        assertEquals("任务奖励", ((WalletRecordBean) list.getData().get(0)).getTradeRemark());
        assertEquals("10", ((WalletRecordBean) list.getData().get(0)).getTradeAmount());

        groups.getChildAt(1).performClick(); // 支出明细
        TestBackend.await(() -> list.getData().size() == 1 && list.getData().get(0).getItemType() == WalletRecordFragment.TYPE_EXPEND);
        assertEquals("赠送礼物玫瑰", ((WalletRecordBean) list.getData().get(0)).getTradeRemark());
        assertEquals("10", ((WalletRecordBean) list.getData().get(0)).getTradeAmount());
    }
}
