package com.ixdarix.knowchat.group.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.ZFBWapPayActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.mine.MineFragment;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A member orders VIP by Alipay (the pay page of the order) or WeChat; the payment stand-ins leave it unpaid: no VIP
 * mark.
 */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    /** The VIP package dialog, as the VIP page opens it, pays for its first package (1 month) the given way. */
    private static VipPayPackageDialogActivity pay(MainFrameActivity frame, int payWay) {
        VipPayPackageDialogActivity.start(frame, 1);
        Intent open = shadowOf(frame).getNextStartedActivity();
        VipPayPackageDialogActivity dialog = Robolectric.buildActivity(VipPayPackageDialogActivity.class, open).setup().get();
        RecyclerView packages = dialog.findViewById(R.id.rv_vip_package_choose);
        TestBackend.await(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3
                && packages.getChildCount() > 0);
        packages.getChildAt(0).performClick();
        dialog.findViewById(payWay).performClick();
        dialog.findViewById(R.id.btn_pay_right_now).performClick();
        TestBackend.await(dialog::isFinishing);
        return dialog;
    }

    @Test
    public void vipOrderByAlipayOpensThePayPageOfTheOrder() {
        String member = TestBackend.signIn("13960000302", "阿海", "Male");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        VipPayPackageDialogActivity dialog = pay(frame, R.id.rl_vip_pay_way_ali);
        Intent page = shadowOf(dialog).getNextStartedActivity();
        assertEquals(ZFBWapPayActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra(ZFBWapPayActivity.EXTRA_WEB_URL).contains("?Out_Trade_No=H" + member));
    }

    @Test
    public void vipOrderGoesToWeChatAndStaysUnpaid() {
        TestBackend.signIn("13960000301", "阿龙", "Male");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        VipPayPackageDialogActivity dialog = pay(frame, R.id.rl_vip_pay_way_wx);
        Intent weChat = shadowOf(dialog).getNextStartedActivity();
        assertEquals("com.ixdarix.meeu.wxapi.WXPayEntryActivity", weChat.getComponent().getClassName());

        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        MineFragment mine = (MineFragment) frame.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get();
        View vip = frame.findViewById(R.id.iv_mine_vip);
        vip.setVisibility(View.VISIBLE);
        mine.refreshData();
        TestBackend.await(() -> vip.getVisibility() == View.GONE);
        assertTrue(frame.findViewById(R.id.iv_mine_s_vip).getVisibility() == View.GONE);
    }
}
