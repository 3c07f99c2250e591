package com.zalravan.tripartite;

import static org.junit.Assert.assertEquals;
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
import com.netease.nimlib.sdk.NIMClient;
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
import org.robolectric.shadows.ShadowDialog;

/** An incoming third-party (有调) video call opens its picker screen; answering connects it, hanging up ends it. */
@RunWith(RobolectricTestRunner.class)
public class TripartiteCallJobTest {

    @Test
    public void incomingVideoCallIsAnsweredAndHungUp() {
        String picker = TestBackend.signIn("13920000081", "小月", "2");
        String dialer = TestBackend.signIn("13920000082", "阿杰", "1");
        PeerClient hisPhone = PeerClient.login(dialer);
        // the dialer's side: the call is registered, then offered on NIM with the third-party call type
        String callId = "A1B2C3D4E5F60718293A4B5C6D7E8F96";
        OfferCallDialWaiting waiting = new OfferCallDialWaiting(callId, dialer, picker, "PV", "");
        String reply = TestBackend.ask(waiting.buildRequestUrl(), waiting.buildXmlPack());
        TestBackend.signIn("13920000081", "小月", "2");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppSdkInitializer.initAll();
        // her main frame signs her in to IM
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        TestBackend.await(() -> picker.equals(NIMClient.getCurrentAccount()));
        OfferCallDialWaiting accepted = OfferCallDialWaiting.parseResponse(reply);
        IncomingData data = new IncomingData();
        data.CallID = callId;
        data.ChatType = "PV";
        data.Dialer = dialer;
        data.DialerNickName = accepted.dialerNickName;
        data.DialerIconImage2 = accepted.dialerIconImage2;
        data.CallPrice = accepted.callPrice;
        data.CallType = CallTypeCode.YOUDIAO_CALL.getValue();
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
        long chatId = hisPhone.call2(picker, AVChatType.VIDEO, option);
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TripartiteVideoPickerActivity.class.getName(), started.getComponent().getClassName());

        ActivityController<TripartiteVideoPickerActivity> controller = Robolectric.buildActivity(TripartiteVideoPickerActivity.class, started).setup();
        TripartiteVideoPickerActivity activity = controller.get();
        activity.findViewById(R.id.tvIncomingCallAnswer).performClick();
        TestBackend.await(() -> activity.mVideoCallingFragment != null);
        assertTrue(hisPhone.answeredCalls.contains(chatId));
        activity.findViewById(R.id.ivVideoCallingHangUp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        TestBackend.await(activity::isFinishing);
        TestBackend.await(() -> hisPhone.hungUpCalls.contains(chatId));
        controller.pause().stop().destroy();
    }
}
