package com.zalravan.provide.audio;

import static com.zalravan.provide.video.ProvideVideoCallJobTest.callState;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.location.LocationConfig;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.zalravan.common.CallTypeCode;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * A man taps a woman's card in the hall, then the call button of her page; she takes only voice calls, at a
 * price, so the paid voice dialer opens; she dials back, they talk, he hangs up with the in-call screen's button.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvideAudioCallJobTest {

    @Test
    public void voiceCallFromHerPageIsDialledBackTalkedAndHungUp() {
        String picker = TestBackend.signIn("13920000071", "小梅", "Female");
        ProvideVideoCallJobTest.setAudioCalls(picker, "Allow", "10");
        ProvideVideoCallJobTest.takeTheDaysFreeMinutes();
        PeerClient herPhone = PeerClient.login(picker);
        String dialer = TestBackend.signIn("13920000072", "阿亮", "Male");
        Intent started = ProvideVideoCallJobTest.dialFromHerPage("小梅");
        assertEquals(NimAudioDialerActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<NimAudioDialerActivity> controller = Robolectric.buildActivity(NimAudioDialerActivity.class, started).setup();
        NimAudioDialerActivity activity = controller.get();
        String callId = LocationConfig.locationLog;
        TestBackend.await(() -> "DialWaiting".equals(callState(callId)));

        // her phone dials back as NimIncomingReceivedActivity does
        AVChatNotifyOption option = new AVChatNotifyOption();
        option.extendMessage = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><AVChatExtendParams CallType = \""
                + CallTypeCode.PROVIDE_CALL.getValue() + "\" CallID = \"" + callId + "\" />";
        long chatId = herPhone.call2(dialer, AVChatType.AUDIO, option);
        TestBackend.await(() -> "CallTalking".equals(callState(callId)));
        TestBackend.await(() -> activity.findViewById(R.id.ivAudioCallingHangUp) != null);
        activity.findViewById(R.id.ivAudioCallingHangUp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("DialHang", callState(callId));
        assertTrue(herPhone.hungUpCalls.contains(chatId));
        controller.pause().stop().destroy();
    }
}
