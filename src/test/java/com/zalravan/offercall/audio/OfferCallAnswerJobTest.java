package com.zalravan.offercall.audio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.entity.offercall.OfferCallDialWaiting;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.zalravan.common.CallTypeCode;
import com.zalravan.offercall.IncomingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * An offer voice call from the dialer's phone reaches the member whom the main frame signed in to IM and opens
 * her picker screen; answering connects it on his phone, and his hang-up ends her screen.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCallAnswerJobTest {

    @Test
    public void incomingVoiceCallIsAnsweredAndHungUp() {
        String picker = TestBackend.signIn("13920000011", "小月", "2");
        String dialer = TestBackend.signIn("13920000012", "阿杰", "1");
        PeerClient hisPhone = PeerClient.login(dialer);
        // the dialer's side as NimOfferDialerDialFragment sends it: the call is registered, then offered on NIM
        String callId = "A1B2C3D4E5F60718293A4B5C6D7E8F90";
        OfferCallDialWaiting waiting = new OfferCallDialWaiting(callId, dialer, picker, "PA", "");
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(1, waiting.buildRequestUrl(), r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(waiting.buildXmlPack());
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);
        TestBackend.signIn("13920000011", "小月", "2");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppSdkInitializer.initAll();
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        OfferCallDialWaiting accepted = OfferCallDialWaiting.parseResponse(reply[0]);
        IncomingData data = new IncomingData();
        data.CallID = callId;
        data.ChatType = "PA";
        data.Dialer = dialer;
        data.DialerNickName = accepted.dialerNickName;
        data.DialerIconImage2 = accepted.dialerIconImage2;
        data.CallPrice = accepted.callPrice;
        data.CallType = CallTypeCode.NEW_PROVIDE_CALL.getValue();
        data.ChargeDivideRatio = accepted.chargeDivideRatio;
        data.FreeDialTime = accepted.freeDialTime;
        data.FreePickTime = accepted.freePickTime;
        data.PickerRoleType = accepted.pickerRoleType;
        data.PickerIsVip = accepted.pickerIsVip;
        data.LuckRewardsPicker = accepted.luckRewardsPicker;
        data.IsAddFreePickTime = accepted.isAddFreePickTime;
        data.DialerTitleLevel = accepted.dialerTitleLevel;
        AVChatNotifyOption option = new AVChatNotifyOption();
        option.extendMessage = JSONObject.toJSONString(data);
        long chatId = hisPhone.call2(picker, AVChatType.AUDIO, option);
        Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && started[0] == null;
                    next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null
                        && NimOfferAudioPickerActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });

        ActivityController<NimOfferAudioPickerActivity> controller = Robolectric.buildActivity(NimOfferAudioPickerActivity.class, started[0]).setup();
        NimOfferAudioPickerActivity activity = controller.get();
        activity.findViewById(R.id.tvIncomingCallAnswer).performClick();
        TestBackend.await(() -> activity.mAudioCallingFragment != null);
        assertTrue(hisPhone.answeredCalls.contains(chatId));
        hisPhone.hangUp2(chatId);
        TestBackend.await(activity::isFinishing);
        controller.pause().stop().destroy();
        frame.destroy();
    }
}
