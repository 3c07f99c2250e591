package com.ixdarix.knowchat.activity.mine.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J6: a provider binds her WeChat for withdrawals; with nothing earned, the amounts she asks for are refused. */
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
}
