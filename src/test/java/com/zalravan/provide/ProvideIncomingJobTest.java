package com.zalravan.provide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.ProvideChatCallPack;
import com.ixdarix.knowchat.entity.ProvideChatCallQuery;
import com.ixdarix.knowchat.utils.CipherUtils;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.zalravan.provide.audio.NimAudioPickerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * While a woman's app is in its main frame, a man's phone asks for a voice call with her; the backend tells her
 * app, which fetches the call's notice and opens the incoming screen; answering dials him back and opens the call.
 */
@RunWith(RobolectricTestRunner.class)
public class ProvideIncomingJobTest {

    @Test
    public void incomingVoiceCallIsAnswered() throws Exception {
        String dialer = TestBackend.signIn("13920000092", "阿豪", "Male");
        String dialerKey = PrefsCache.getAesKey();
        PeerClient hisPhone = PeerClient.login(dialer);
        String picker = TestBackend.signIn("13920000091", "小雅", "Female");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppSdkInitializer.initAll();
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        TestBackend.await(() -> picker.equals(NIMClient.getCurrentAccount()));

        // his phone asks for the call as his dialer does
        String callId = "D3D3D3D3D3D3D3D3D3D3D3D3D3D3D3D3";
        ProvideChatCallPack ask = new ProvideChatCallPack(callId, "DialWaiting", dialer, picker, "PA");
        HttpURLConnection his = (HttpURLConnection) new URL(ask.createCallUrl() + "&CheckCode=" + dialer
                + ";5.23.3.2;android;104;0").openConnection();
        his.setRequestMethod("POST");
        his.setDoOutput(true);
        try (OutputStream body = his.getOutputStream()) {
            body.write(CipherUtils.aesEncrypt(ask.toXml(), dialerKey).getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, his.getResponseCode());

        // her app fetches the call's notice and, being in front, opens the incoming screen (a notification is shown
        // only while the app is in the background)
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent incoming = shadowOf(app).getNextStartedActivity();
        assertEquals(NimIncomingReceivedActivity.class.getName(), incoming.getComponent().getClassName());

        NimIncomingReceivedActivity screen = Robolectric.buildActivity(NimIncomingReceivedActivity.class, incoming).setup().get();
        screen.findViewById(R.id.tvIncomingCallAnswer).performClick();
        // answering dials his phone back: he takes the call
        TestBackend.await(() -> !hisPhone.incomingCalls.isEmpty());
        hisPhone.accept2(hisPhone.incomingCalls.get(0).getChatId());
        TestBackend.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(NimAudioPickerActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // the picker screen reports the talk once the call connects: the backend's state follows
        ProvideChatCallQuery query = new ProvideChatCallQuery(callId);
        TestBackend.await(() -> "CallTalking".equals(ProvideChatCallQuery.parse(TestBackend.ask(query.buildUrl(), query.toXml())).callState));
    }
}
