package com.zalravan.provide.audio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.ProvideChatCallQuery;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.zalravan.common.CallType2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** D2: a voice call is asked for, the callee dials back, the call is talked and hung up. */
@RunWith(RobolectricTestRunner.class)
public class ProvideAudioCallJobTest {

    @Test
    public void voiceCallIsDialledBackTalkedAndHungUp() {
        String picker = TestBackend.signIn("13920000071", "小梅", "2");
        String dialer = TestBackend.signIn("13920000072", "阿亮", "1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        AppSdkInitializer.initAll();
        NIMClient.getService(AuthService.class).login(new LoginInfo(dialer,
                PreferenceHelper.getSecureString(ConfigKeys.NIM_TOKEN_ID), "key"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimAudioDialerActivity.startDialing(host, new ProvideCallInfo(dialer, picker, "小梅", ""), "通话列表");
        ActivityController<NimAudioDialerActivity> controller = Robolectric.buildActivity(NimAudioDialerActivity.class,
                shadowOf(host).getNextStartedActivity()).setup();
        NimAudioDialerActivity activity = controller.get();
        String callId = LocationConfig.locationLog;
        TestBackend.await(() -> "DialWaiting".equals(callState(callId)));

        // the callee's app dials back as NimIncomingReceivedActivity does
        AVChatNotifyOption option = new AVChatNotifyOption();
        option.extendMessage = "<?xml version=\"1.0\" encoding=\"utf-8\" ?><AVChatExtendParams CallType = \""
                + CallType2.PROVIDE_CALL.getValue() + "\" CallID = \"" + callId + "\" />";
        AVChatManager.getInstance().call2(dialer, AVChatType.AUDIO, option, null);
        TestBackend.await(() -> "CallTalking".equals(callState(callId)));
        activity.onCallHangUp();
        TestBackend.await(activity::isFinishing);
        assertEquals("DialHang", callState(callId));
        controller.pause().stop().destroy();
    }

    /** The call's state as the backend keeps it, asked with the app's own query. */
    static String callState(String callId) {
        ProvideChatCallQuery query = new ProvideChatCallQuery(callId);
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(1, query.buildUrl(), r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(query.toXml());
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);
        ProvideChatCallQuery state = ProvideChatCallQuery.parse(reply[0]);
        return state == null ? "" : state.callState;
    }
}
