package com.ixdarix.knowchat.activity.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A provider binds her WeChat or saves her Alipay account for withdrawals; with no income, the amounts she asks for
 * are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawJobTest {

    @Test
    public void bindWeChatThenWithdrawalsBeyondEarningsAreRefused() {
        TestBackend.signIn("13960000401", "小琳", "Female");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        frame.findViewById(R.id.tv_wallet_main_button).performClick(); // a provider's main button withdraws
        Intent open = shadowOf(frame).getNextStartedActivity();
        WeiXinWithdrawActivity withdraw = Robolectric.buildActivity(WeiXinWithdrawActivity.class, open).setup().get();

        TextView total = withdraw.findViewById(R.id.tvWeiXinWithdrawAccountTotal);
        TextView apply = withdraw.findViewById(R.id.tvWeiXinWithdrawApply);
        TestBackend.await(() -> "0".contentEquals(total.getText()) && "微信快速提现".contentEquals(apply.getText()));

        apply.performClick(); // authorise WeChat, then bind it as the withdraw account
        TestBackend.await(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(apply.getText().toString(), apply.getText().toString().contains("weixin_"));

        EditText amount = withdraw.findViewById(R.id.etWeiXinWithdrawMoney);
        amount.setText("30");
        apply.performClick();
        assertEquals("满50元才可提现", ShadowToast.getTextOfLatestToast());
        amount.setText("50");
        apply.performClick();
        assertEquals("超出了可提现的金额", ShadowToast.getTextOfLatestToast());

        // the bound account is the backend's: a new visit finds it
        WeiXinWithdrawActivity again = Robolectric.buildActivity(WeiXinWithdrawActivity.class, open).setup().get();
        TextView apply2 = again.findViewById(R.id.tvWeiXinWithdrawApply);
        TestBackend.await(() -> apply2.getText().toString().equals(apply.getText().toString()));
    }

    @Test
    public void alipayAccountIsSavedAndWithdrawalsBeyondTheIncomeAreRefused() {
        MainFrameActivity frame = MineJobTest.openMine("13960000402", "小青", "Female");
        frame.findViewById(R.id.tv_wallet_main_button).performClick(); // a provider's main button withdraws
        WeiXinWithdrawActivity quick = Robolectric.buildActivity(WeiXinWithdrawActivity.class,
                FastLoginJobTest.awaitStarted(WeiXinWithdrawActivity.class)).setup().get();
        quick.findViewById(R.id.tvZfbWithdraw).performClick();
        Intent open = shadowOf(quick).getNextStartedActivity();
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class, open).setup().get();
        TextView available = withdraw.findViewById(R.id.tvMineWalletWithdrawMoney);
        TestBackend.await(() -> "0".contentEquals(available.getText()));

        withdraw.findViewById(R.id.tvMineWalletWithdrawAddAccount).performClick();
        Intent add = shadowOf(withdraw).getNextStartedActivity();
        WithdrawAccountActivity account = Robolectric.buildActivity(WithdrawAccountActivity.class, add).setup().get();
        ((EditText) account.findViewById(R.id.etWithdrawAccountName)).setText("张小青");
        ((EditText) account.findViewById(R.id.etWithdrawAccountNo)).setText("xiaoqing@example.com");
        account.findViewById(R.id.btnWithdrawOK).performClick();
        TestBackend.await(account::isFinishing);
        shadowOf(withdraw).receiveResult(add, shadowOf(account).getResultCode(), shadowOf(account).getResultIntent());
        TextView accountText = withdraw.findViewById(R.id.tvMineWalletWithdrawAccount);
        assertTrue(accountText.getText().length() > 0);

        EditText amount = withdraw.findViewById(R.id.etMineWalletWithdrawMoney);
        amount.setText("50");
        withdraw.findViewById(R.id.tvMineWalletWithdrawApply).performClick();
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());

        // the saved account is the backend's: a new visit shows it
        WithdrawActivity again = Robolectric.buildActivity(WithdrawActivity.class, open).setup().get();
        TextView accountAgain = again.findViewById(R.id.tvMineWalletWithdrawAccount);
        TestBackend.await(() -> accountAgain.getText().toString().equals(accountText.getText().toString()));
    }
}
