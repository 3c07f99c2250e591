package com.zalravan.offercall.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.gift.GiftShopNoticeFragment;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.zalravan.beauty.BeautyDialog;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * In a direct video call that she answered, his 美颜 button opens the beauty panel, the in-call text box sends
 * his two texts (not a blank one) to the call's list, and the gift button opens the gift shop.
 */
@RunWith(RobolectricTestRunner.class)
public class InCallToolsJobTest {

    @Test
    public void beautyTextsAndGiftShopInAVideoCall() {
        String picker = TestBackend.signIn("13920000261", "小月", "Female");
        ProvideVideoCallJobTest.setVideoCalls(picker, "Allow", "0");
        PeerClient herPhone = PeerClient.login(picker);
        TestBackend.signIn("13920000262", "阿明", "Male");
        NimOfferVideoDialerActivity activity = Robolectric.buildActivity(NimOfferVideoDialerActivity.class,
                ProvideVideoCallJobTest.dialFromHerPage("小月")).setup().get();
        TestBackend.await(() -> !herPhone.incomingCalls.isEmpty());
        herPhone.accept2(herPhone.incomingCalls.get(0).getChatId());
        TestBackend.await(() -> activity.findViewById(R.id.ivVideoCallingBeauty) != null);

        activity.findViewById(R.id.ivVideoCallingBeauty).performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        assertTrue(panel instanceof BeautyDialog && panel.isShowing());
        panel.dismiss();

        activity.findViewById(R.id.iv_video_call_notice).performClick();
        TextView input = activity.findViewById(R.id.et_video_call_notice);
        for (String text : new String[] {"你好", "在吗", "  "}) {
            input.setText(text);
            activity.findViewById(R.id.tv_video_call_notice_send).performClick();
        }
        assertEquals("  ", input.getText().toString()); // the blank one stays in the box, unsent
        RecyclerView list = activity.findViewById(R.id.rv_video_call_notice);
        TestBackend.await(() -> list.getAdapter().getItemCount() == 2);

        activity.findViewById(R.id.ivVideoCallingSendGift).performClick();
        TestBackend.await(() -> activity.mCallingFragment.getChildFragmentManager()
                .findFragmentByTag(GiftShopNoticeFragment.class.getCanonicalName()) != null);
        assertTrue(((DialogFragment) activity.mCallingFragment.getChildFragmentManager()
                .findFragmentByTag(GiftShopNoticeFragment.class.getCanonicalName())).getDialog().isShowing());
    }
}
