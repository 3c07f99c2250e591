package com.ixdarix.knowchat.group.wallet.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.wallet.RechargePayWayActivity;
import com.ixdarix.knowchat.group.mine.MineFragment;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A member recharges from the Mine tab by WeChat or Alipay; the payment stand-ins leave it unpaid, so no coins come. */
@RunWith(RobolectricTestRunner.class)
public class RechargeJobTest {

    /** From the Mine tab's recharge button, the second package (300 coins for 30 yuan) is chosen. */
    private static RechargePayWayActivity choosePackage(MainFrameActivity frame) {
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        TextView balance = frame.findViewById(R.id.tv_user_wallet_balance);
        TestBackend.await(() -> "0".contentEquals(balance.getText()));
        frame.findViewById(R.id.tv_wallet_main_button).performClick();

        RechargeActivity recharge = MineJobTest.follow(frame);
        RecyclerView packages = recharge.findViewById(R.id.rv_recharge_item);
        TestBackend.await(() -> packages.getAdapter().getItemCount() == 3 && packages.getChildCount() == 3);
        packages.getChildAt(1).performClick();

        RechargePayWayActivity payWay = MineJobTest.follow(recharge);
        assertFalse(payWay.isFinishing());
        return payWay;
    }

    /** The balance after a refresh of the Mine tab: no coins came. */
    private static void assertNoCoins(MainFrameActivity frame) {
        TextView balance = frame.findViewById(R.id.tv_user_wallet_balance);
        balance.setText("");
        ((MineFragment) frame.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get()).refreshData();
        TestBackend.await(() -> balance.getText().length() > 0);
        assertEquals("0", balance.getText().toString());
    }

    @Test
    public void weChatRechargeLeftUnpaidShowsFailureAndNoCoins() {
        TestBackend.signIn("13960000201", "阿杰", "Male");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        RechargePayWayActivity payWay = choosePackage(frame);
        payWay.findViewById(R.id.tvMineWalletPayWayWX).performClick();
        TestBackend.await(() -> shadowOf(payWay).peekNextStartedActivity() != null);
        MineJobTest.follow(payWay); // WeChat answers through WXPayEntryActivity
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertEquals(payWay.getString(R.string.kc_recharge_fail), ShadowToast.getTextOfLatestToast());
        assertFalse(payWay.isFinishing());
        assertNoCoins(frame);
    }

    @Test
    public void alipayRechargeOpensThePayPageOfTheOrderAndLeavesNoCoins() {
        String member = TestBackend.signIn("13960000202", "阿平", "Male");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        RechargePayWayActivity payWay = choosePackage(frame);
        payWay.findViewById(R.id.rlMineWalletPayWayAli).performClick();
        TestBackend.await(() -> shadowOf(payWay).peekNextStartedActivity() != null);
        Intent page = shadowOf(payWay).peekNextStartedActivity();
        assertEquals(ZFBWapPayActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(ZFBWapPayActivity.EXTRA_WEB_URL).contains("?Out_Trade_No=A" + member));
        assertTrue(payWay.isFinishing());

        ZFBWapPayActivity pay = MineJobTest.follow(payWay); // Alipay's page; the user leaves it unpaid
        pay.onBackPressed();
        assertNoCoins(frame);
    }
}
