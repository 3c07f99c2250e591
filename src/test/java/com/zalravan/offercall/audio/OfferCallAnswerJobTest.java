package com.zalravan.offercall.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.offercall.OfferCallDialWaiting;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.zalravan.common.CallType2;
import com.zalravan.offercall.IncomingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** D5: an incoming offer voice call opens the picker screen; answering connects it, hanging up ends it. */
@RunWith(RobolectricTestRunner.class)
public class OfferCallAnswerJobTest {

    @Test
    public void incomingVoiceCallIsAnsweredAndHungUp() {
        String picker = TestBackend.signIn("13920000011", "小月", "2");
        String dialer = TestBackend.signIn("13920000012", "阿杰", "1");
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
        NIMClient.getService(AuthService.class).login(new LoginInfo(picker,
                PreferenceHelper.getSecureString(ConfigKeys.NIM_TOKEN_ID), "key"));
        OfferCallDialWaiting accepted = OfferCallDialWaiting.parseResponse(reply[0]);
        IncomingData data = new IncomingData();
        data.CallID = callId;
        data.ChatType = "PA";
        data.Dialer = dialer;
        data.DialerNickName = accepted.dialerNickName;
        data.DialerIconImage2 = accepted.dialerIconImage2;
        data.CallPrice = accepted.callPrice;
        data.CallType = CallType2.NEW_PROVIDE_CALL.getValue();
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
        AVChatManager.getInstance().call2(picker, AVChatType.AUDIO, option, null);
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NimOfferAudioPickerActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<NimOfferAudioPickerActivity> controller = Robolectric.buildActivity(NimOfferAudioPickerActivity.class, started).setup();
        NimOfferAudioPickerActivity activity = controller.get();
        activity.findViewById(R.id.tvIncomingCallAnswer).performClick();
        TestBackend.await(() -> activity.mAudioCallingFragment != null);
        activity.findViewById(R.id.ivAudioCallingHangUp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        TestBackend.await(activity::isFinishing);
        controller.pause().stop().destroy();
    }
}
