package com.ixdarix.knowchat.group.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.gift.GiftSendJobTest;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.mine.MineReceivedGiftListActivity;
import com.ixdarix.knowchat.activity.mine.MineVisitorListActivity;
import com.ixdarix.knowchat.entity.ReceivedGiftRecord;
import com.ixdarix.knowchat.view.PriceWheelDialog;
import com.ixdarix.knowchat.view.SwitchButton;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The Mine tab shows the member's own card and balance, who visited her and the gifts she received; a provider
 * sets her call and message prices there.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobTest {

    /** Signs the member in, opens the main frame and its Mine tab, and waits for the card to load. */
    public static MainFrameActivity openMine(String phone, String nickname, String gender) {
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
    public void visitorsAndReceivedGiftsOfAnotherMemberShowWithTheirCounts() throws Exception {
        String host = TestBackend.signIn("13960000103", "小慧", "Female");
        TestBackend.signIn("13960000104", "阿明", "Male");
        // he opens her home page (a visit) and gives her a rose in the chat that it opens
        GiftSendJobTest.sendRoseWithReward(host);

        MainFrameActivity frame = openMine("13960000103", "小慧", "Female");
        View newVisitor = frame.findViewById(R.id.tv_who_see_point);
        View newGift = frame.findViewById(R.id.tv_gift_receiver_point);
        TestBackend.await(() -> newVisitor.getVisibility() == View.VISIBLE && newGift.getVisibility() == View.VISIBLE);

        frame.findViewById(R.id.llMineVisitor).performClick();
        MineVisitorListActivity visitors = follow(frame);
        TextView count = visitors.findViewById(R.id.tvMineVisitorNotVIPNum);
        TestBackend.await(() -> count.getText().toString().contains("共有1位访客"));

        frame.findViewById(R.id.llMineReceivedGift).performClick();
        MineReceivedGiftListActivity gifts = follow(frame);
        RecyclerView list = gifts.findViewById(R.id.rvBody);
        TestBackend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0
                && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
        ReceivedGiftRecord rose = (ReceivedGiftRecord) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
        assertEquals("玫瑰", rose.giftName);
        assertEquals("阿明", rose.nickname);

        // seen: the next refresh shows no new ones
        ((MineFragment) frame.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get()).refreshData();
        TestBackend.await(() -> newVisitor.getVisibility() != View.VISIBLE && newGift.getVisibility() != View.VISIBLE);
    }

    @Test
    public void providerChargesForHerMessages() {
        MainFrameActivity frame = openMine("13960000105", "小玉", "Female");
        TextView messagePrice = frame.findViewById(R.id.tv_mine_message_price);
        SwitchButton messageSwitch = frame.findViewById(R.id.ss_mine_message);
        TestBackend.await(() -> frame.getString(R.string.kc_free).contentEquals(messagePrice.getText()));

        // a tap on the switch; its slide ends (and tells its listener) after the animation
        messageSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        messageSwitch.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestBackend.await(() -> "10 聊币".contentEquals(messagePrice.getText()));
        assertTrue(messageSwitch.isChecked());

        // the stored price comes back with the next refresh, shown as coins a message
        messagePrice.setText("");
        ((MineFragment) frame.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MineFragment).findFirst().get()).refreshData();
        TestBackend.await(() -> "10 聊币".contentEquals(messagePrice.getText()));
        assertTrue(messageSwitch.isChecked());
    }

    /** The screen that the given one started last, built from its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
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
