package com.ixdarix.knowchat.group.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.view.PriceWheelDialog;
import com.ixdarix.knowchat.view.SwitchButton;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J1, J2: the Mine tab shows the member's own card and balance; a provider sets her call price there. */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    private static MainFrameActivity openMine(String phone, String nickname, String gender) {
        TestBackend.signIn(phone, nickname, gender);
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_mine).performClick();
        TextView balance = frame.findViewById(R.id.tv_user_wallet_balance);
        TestBackend.await(() -> "0".contentEquals(balance.getText()));
        return frame;
    }

    @Test
    public void mineTabShowsProfileAndBalance() {
        MainFrameActivity frame = openMine("13960000101", "小敏", "Male");
        assertEquals("小敏", ((TextView) frame.findViewById(R.id.tv_mine_nickname)).getText().toString());
        assertEquals(frame.getString(R.string.kc_recharge),
                ((TextView) frame.findViewById(R.id.tv_wallet_main_button)).getText().toString());
    }

    @Test
    public void providerSetsHerAudioPriceAndTheSwitchOpens() {
        MainFrameActivity frame = openMine("13960000102", "小雅", "Female");
        TextView audioPrice = frame.findViewById(R.id.tv_mine_audio_price);
        SwitchButton audioSwitch = frame.findViewById(R.id.ss_mine_audio);
        TestBackend.await(() -> frame.getString(R.string.kc_free).contentEquals(audioPrice.getText()));
        assertTrue(!audioSwitch.isChecked());

        audioPrice.performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof PriceWheelDialog);
        Dialog wheel = ShadowDialog.getLatestDialog();
        wheel.findViewById(R.id.tvConfirm).performClick(); // the backend's default price, 10
        TestBackend.await(() -> "10 聊币/分钟".contentEquals(audioPrice.getText()));
        assertTrue(audioSwitch.isChecked());

        // the stored price and the opened switch come back with the next refresh
        audioPrice.setText("");
        ((MineFragment) frame.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get()).refreshData();
        TestBackend.await(() -> "10 聊币/分钟".contentEquals(audioPrice.getText()));
        assertTrue(audioSwitch.isChecked());
    }
}
