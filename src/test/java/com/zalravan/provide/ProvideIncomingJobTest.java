package com.zalravan.provide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.ProvideChatCallQuery;
import com.ixdarix.knowchat.entity.notice.Notice;
import com.ixdarix.knowchat.event.NoticeHandler;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.zalravan.provide.audio.NimAudioPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** D3: the notice of a voice call opens the incoming screen; answering dials the caller back and opens the call. */
@RunWith(RobolectricTestRunner.class)
public class ProvideIncomingJobTest {

    @Test
    public void incomingVoiceCallIsAnswered() {
        String picker = TestBackend.signIn("13920000091", "小雅", "Female");
        String dialer = TestBackend.signIn("13920000092", "阿豪", "Male");
        String callId = "D3D3D3D3D3D3D3D3D3D3D3D3D3D3D3D3";
        send(new ProvideChatCallPack(callId, "DialWaiting", dialer, picker, "PA"));
        TestBackend.signIn("13920000091", "小雅", "Female");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NIMClient.getService(AuthService.class).login(new LoginInfo(picker,
                PreferenceHelper.getSecureString(ConfigKeys.NIM_TOKEN_ID), "key"));

        // the call's notice as the backend pushes it to the callee
        Notice notice = new Notice();
        notice.noticeType = "#CMD#$DialWaiting$";
        notice.noticeBody = "{\"callID\":\"" + callId + "\",\"callState\":\"DialWaiting\",\"dialer\":\"" + dialer
                + "\",\"dialerNickName\":\"阿豪\",\"picker\":\"" + picker + "\",\"chatType\":\"PA\",\"callPrice\":\"0\"}";
        new NoticeHandler(notice).handleNotice(app);
        Intent incoming = shadowOf(app).getNextStartedActivity();
        assertEquals(NimIncomingReceivedActivity.class.getName(), incoming.getComponent().getClassName());

        NimIncomingReceivedActivity screen = Robolectric.buildActivity(NimIncomingReceivedActivity.class, incoming).setup().get();
        screen.findViewById(R.id.tvIncomingCallAnswer).performClick();
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(NimAudioPickerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the picker screen reports the talk once the call connects: the backend's state follows
        ProvideChatCallQuery query = new ProvideChatCallQuery(callId);
        TestBackend.await(() -> "CallTalking".equals(ProvideChatCallQuery.parse(send(query.buildUrl(), query.toXml())).callState));
    }

    private static String send(ProvideChatCallPack pack) {
        return send(pack.createCallUrl(), pack.toXml());
    }

    private static String send(String url, String body) {
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(1, url, r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(body);
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);
        return reply[0];
    }
}
