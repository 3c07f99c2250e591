package com.ixdarix.knowchat.group.consume;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.guard.LogoutHelper;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.AcquireChatCall;
import com.ixdarix.knowchat.group.consume.entity.CallPartitionConfig;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.utils.CipherUtils;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.msg.StubMsgService;
import com.nim.msg.CustomAttachment;
import com.zalravan.cacall.NimConsumeVideoActivity;
import com.zalravan.common.CallTypeCode;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * A man picks a quick-match partition in his main frame and waits; a woman's phone takes his call and calls him;
 * his app answers and reports the talk, and his hang-up ends the call at the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsumeJobTest {

    @Test
    public void manWaitsTalksPaysAndHangsUp() throws Exception {
        String woman = TestBackend.signIn("13920000031", "小兰", "Female");
        String womanKey = PrefsCache.getAesKey();
        PeerClient herPhone = PeerClient.login(woman);
        String man = TestBackend.signIn("13920000032", "阿伟", "Male");
        // his main frame's quick-match tab lists the partitions
        MainFrameActivity host = openQuickMatch();
        ConsumeFragment fragment = quickMatch(host);
        int index = 0;
        while (!"Video".equals(fragment.configs.get(index).getChatType())) {
            index++;
        }
        // the woman asks no price, so her partition is free and the man's balance of 0 is enough
        CallPartitionConfig partition = fragment.configs.get(index);
        assertEquals("0", partition.getCallAmount());

        int position = index;
        TestBackend.await(() -> fragment.recyclerView.findViewHolderForAdapterPosition(position) != null);
        fragment.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestBackend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent waiting = shadowOf(host).getNextStartedActivity();
        assertEquals(NewConsumeWaitActivity.class.getName(), waiting.getComponent().getClassName());
        assertEquals(partition.getUnid(), waiting.getStringExtra("UNID"));
        ActivityController<NewConsumeWaitActivity> waitScreen = Robolectric.buildActivity(NewConsumeWaitActivity.class, waiting).setup();
        NewConsumeWaitActivity wait = waitScreen.get();
        TestBackend.await(() -> !LocationConfig.locationLog.isEmpty() && "ConsumeWaiting".equals(ProvideVideoCallJobTest.callState(LocationConfig.locationLog)));
        String callId = LocationConfig.locationLog;

        // her phone takes the order, then calls him as AcquireSuccessActivity does
        AcquireChatCall take = new AcquireChatCall(callId, man, woman);
        take.callState = "AcquireWaiting";
        HttpURLConnection her = (HttpURLConnection) new URL(take.buildRequestUrl() + "&CheckCode=" + woman
                + ";5.23.3.2;android;104;0").openConnection();
        her.setRequestMethod("POST");
        her.setDoOutput(true);
        try (OutputStream body = her.getOutputStream()) {
            body.write(CipherUtils.aesEncrypt(take.toXml(), womanKey).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, her.getResponseCode());
        AVChatNotifyOption option = new AVChatNotifyOption();
        option.extendMessage = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><Picker PickerNickName = \"小兰\" PickerIconImage = \"\" CallType =\""
                + CallTypeCode.CA_CALL.getValue() + "\" CallID =\"" + callId + "\" PickerTitleLevel =\"\" CallIdentifySwitch =\"\" />";
        long chatId = herPhone.call2(man, AVChatType.VIDEO, option);
        TestBackend.await(() -> shadowOf(wait).peekNextStartedActivity() != null);
        Intent talk = shadowOf(wait).getNextStartedActivity();
        assertEquals(NimConsumeVideoActivity.class.getName(), talk.getComponent().getClassName());

        ActivityController<NimConsumeVideoActivity> call = Robolectric.buildActivity(NimConsumeVideoActivity.class, talk).setup();
        TestBackend.await(() -> "CallTalking".equals(ProvideVideoCallJobTest.callState(callId)));
        TestBackend.await(() -> herPhone.answeredCalls.contains(chatId));
        call.get().hangUp();
        TestBackend.await(() -> herPhone.hungUpCalls.contains(chatId));
        TestBackend.await(() -> "InitiativeHang".equals(ProvideVideoCallJobTest.callState(callId)));
        herPhone.logout();
        call.pause().stop().destroy();
        waitScreen.pause().stop().destroy();
    }

    @Test
    public void failedConnectionNoticeEndsTheWait() throws Exception {
        LogoutHelper.logout(RuntimeEnvironment.getApplication(), null); // a member signed in before, if any
        TestBackend.signIn("13920000033", "小敏", "Female");
        String man = TestBackend.signIn("13920000034", "阿强", "Male");
        MainFrameActivity host = openQuickMatch();
        ConsumeFragment fragment = quickMatch(host);
        TestBackend.await(() -> fragment.recyclerView.findViewHolderForAdapterPosition(0) != null);
        fragment.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestBackend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        NewConsumeWaitActivity wait = Robolectric.buildActivity(NewConsumeWaitActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> !LocationConfig.locationLog.isEmpty() && "ConsumeWaiting".equals(ProvideVideoCallJobTest.callState(LocationConfig.locationLog)));

        // the server tells his app, through the IM server, that the call could not be connected
        JSONObject notice = new JSONObject().put("noticeID", "PCE0000000000000000000000000001").put("sender", "0000001002")
                .put("picker", man).put("noticeTime", "2026-01-01 10:00:00.000").put("noticeType", "#CMD#$PickConnectError$")
                .put("noticeBody", new JSONObject().put("callID", LocationConfig.locationLog).toString());
        StubMsgService.INSTANCE.sendFromServer("0000001002", man, new CustomAttachment(notice.toString()).toJson(true));
        TestBackend.await(() -> wait.isFinishing());
        assertEquals("通话建立异常，请重试！", ShadowToast.getTextOfLatestToast());
    }

    private static MainFrameActivity openQuickMatch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSdkInitializer.initAll();
        MainFrameActivity host = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        ((ViewPager) host.findViewById(R.id.vp_provide)).setCurrentItem(1); // 快速匹配
        TestBackend.await(() -> quickMatch(host) != null && !quickMatch(host).configs.isEmpty());
        return host;
    }

    private static ConsumeFragment quickMatch(MainFrameActivity frame) {
        for (Fragment tab : frame.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.isAdded() ? tab.getChildFragmentManager().getFragments() : new java.util.ArrayList<Fragment>()) {
                if (f instanceof ConsumeFragment && f.getView() != null) {
                    return (ConsumeFragment) f;
                }
            }
        }
        return null;
    }
}
