package com.ixdarix.knowchat.group.invite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.BaseBrowserH5Activity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** With no invite cash, a WeChat withdrawal is refused by the backend and a conversion by the app. */
@RunWith(RobolectricTestRunner.class)
public class InviteCashJobTest {

    @Test
    public void withdrawAndConvertBeyondTheInviteCashAreRefused() throws Exception {
        MainFrameActivity frame = MineJobTest.openMine("13960000901", "小青", "Female");
        frame.findViewById(R.id.iv_mine_invitation_entrance).performClick();
        BaseBrowserH5Activity invite = Robolectric.buildActivity(BaseBrowserH5Activity.class,
                FastLoginJobTest.awaitStarted(BaseBrowserH5Activity.class)).setup().get();
        Object bridge = shadowOf((WebView) invite.findViewById(R.id.wvBaseBrowser)).getJavascriptInterface("jumpjava");
        Method convertAndWithdraw = bridge.getClass().getDeclaredMethod("ConvertAndWithdraw");
        convertAndWithdraw.setAccessible(true);
        convertAndWithdraw.invoke(bridge); // as the invite page's script calls it
        MixWithDrawExchActivity page = Robolectric.buildActivity(MixWithDrawExchActivity.class,
                FastLoginJobTest.awaitStarted(MixWithDrawExchActivity.class)).setup().get();
        InviteWithdrawFragment withdraw = (InviteWithdrawFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InviteWithdrawFragment).findFirst().get();
        TestBackend.await(() -> "0.00".contentEquals(withdraw.totalFeeView.getText()));

        withdraw.viewPager.setCurrentItem(1); // WeChat
        withdraw.weixinLayout.findViewById(R.id.tvWithDrawAccount).performClick();
        TestBackend.await(() -> "绑定成功！".equals(ShadowToast.getTextOfLatestToast()));
        ((android.widget.EditText) withdraw.weixinLayout.findViewById(R.id.etWithDrawMoney)).setText("50");
        withdraw.getView().findViewById(R.id.tv_with_draw_apply).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg) != null); // not the main frame's pop-ups
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvMsg);
        assertEquals("可提现余额不足", message.getText().toString());

        InviteExchangeFragment exchange = (InviteExchangeFragment) page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InviteExchangeFragment).findFirst().get();
        TextView exchangeTotal = exchange.getView().findViewById(R.id.tv_total_fee);
        TestBackend.await(() -> "0.00".contentEquals(exchangeTotal.getText()));
        exchange.etAmount.setText("5");
        exchange.getView().findViewById(R.id.tv_exchanged_apply).performClick();
        assertEquals("已超出可兑换的金额", ShadowToast.getTextOfLatestToast());
    }
}
