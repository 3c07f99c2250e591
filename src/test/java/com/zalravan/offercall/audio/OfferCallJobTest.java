package com.zalravan.offercall.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;


import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.entity.offercall.OfferCallQuery;
import com.ixdarix.knowchat.location.LocationConfig;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.network2.SignedStringRequest;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** D4: a direct (offer) voice call is dialled, answered by the callee, talked and hung up. */
@RunWith(RobolectricTestRunner.class)
public class OfferCallJobTest {

    @Test
    public void freeVoiceCallIsAnsweredTalkedAndHungUp() {
        String picker = TestBackend.signIn("13920000001", "小雨", "2");
        String dialer = TestBackend.signIn("13920000002", "阿强", "1");
        NIMClient.getService(AuthService.class).login(new LoginInfo(PrefsCache.getMemberId(),
                PreferenceHelper.getSecureString(ConfigKeys.NIM_TOKEN_ID), "key"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimOfferAudioDialerActivity.launchActivity(host, new ProvideCallInfo(dialer, picker, "小雨", ""));
        Intent started = shadowOf(host).getNextStartedActivity();
        ActivityController<NimOfferAudioDialerActivity> controller =
                Robolectric.buildActivity(NimOfferAudioDialerActivity.class, started).setup();
        NimOfferAudioDialerActivity activity = controller.get();
        String callId = LocationConfig.locationLog;
        TestBackend.await(() -> activity.mCallingFragment != null);
        assertTrue(activity.isCallTalking);
        activity.findViewById(R.id.ivAudioCallingHangUp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        TestBackend.await(activity::isFinishing);
        assertEquals("DialHang", callState(callId));
        controller.pause().stop().destroy();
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
