package com.ixdarix.knowchat.group.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.mine.MineFragment;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J5: a member orders VIP by WeChat; the order goes to WeChat, which (the stand-in) leaves it unpaid: no VIP mark. */
@RunWith(RobolectricTestRunner.class)
public class VipJobTest {

    @Test
    public void vipOrderGoesToWeChatAndStaysUnpaid() {
        TestBackend.signIn("13960000301", "阿龙", "Male");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        VipPayPackageDialogActivity.start(frame, 1);
        Intent open = shadowOf(frame).getNextStartedActivity();
        VipPayPackageDialogActivity dialog = Robolectric.buildActivity(VipPayPackageDialogActivity.class, open).setup().get();
        RecyclerView packages = dialog.findViewById(R.id.rv_vip_package_choose);
        TestBackend.await(() -> packages.getAdapter() != null && packages.getAdapter().getItemCount() == 3
                && packages.getChildCount() > 0);
        packages.getChildAt(0).performClick(); // 1 month
        dialog.findViewById(R.id.rl_vip_pay_way_wx).performClick();
        dialog.findViewById(R.id.btn_pay_right_now).performClick();

        TestBackend.await(dialog::isFinishing);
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
