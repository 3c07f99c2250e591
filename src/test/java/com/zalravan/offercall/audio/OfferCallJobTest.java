package com.zalravan.offercall.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallQuery;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.avchat.PeerClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * B1 and D4: the main frame signs the member in to IM; his direct (offer) voice call rings on the callee's phone, is
 * answered there, shows her nickname, and ends on his screen when she hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCallJobTest {

    @Test
    public void freeVoiceCallIsAnsweredTalkedAndHungUp() {
        String picker = TestBackend.signIn("13920000001", "小雨", "2");
        PeerClient herPhone = PeerClient.login(picker);
        String dialer = TestBackend.signIn("13920000002", "阿强", "1");
        AppSdkInitializer.initAll();
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimOfferAudioDialerActivity.launchActivity(host, new ProvideCallInfo(dialer, picker, "小雨", ""));
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<NimOfferAudioDialerActivity> controller =
                Robolectric.buildActivity(NimOfferAudioDialerActivity.class, started).setup();
        NimOfferAudioDialerActivity activity = controller.get();
        TestBackend.await(() -> !herPhone.incomingCalls.isEmpty());
        String callId = LocationConfig.locationLog;
        long chatId = herPhone.incomingCalls.get(0).getChatId();
        herPhone.accept2(chatId);
        TestBackend.await(() -> activity.mCallingFragment != null);
        assertTrue(activity.isCallTalking);
        TextView nickname = activity.findViewById(R.id.tvAudioCallingNickName);
        TestBackend.await(() -> "小雨".contentEquals(nickname.getText()));
        herPhone.hangUp2(chatId);
        TestBackend.await(activity::isFinishing);
        assertEquals("DialHang", callState(callId));
        controller.pause().stop().destroy();
        frame.destroy();
    }

    /** The call's state as the backend keeps it, asked with the app's own query. */
    static String callState(String callId) {
        OfferCallQuery query = new OfferCallQuery(callId);
        String[] reply = new String[1];
        SignedStringRequest request = new SignedStringRequest(1, query.buildRequestUrl(), r -> reply[0] = r, e -> reply[0] = "", null);
        request.setBody(query.buildXml());
        RequestManager.getInstance().addRequest(request);
        TestBackend.await(() -> reply[0] != null);
        return OfferCallQuery.parseResponse42(reply[0]).callState;
    }
}
