package com.zalravan.offercall.audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.widget.RatingBar;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.entity.ProvideCallInfo;
import com.ixdarix.knowchat.network2.RequestManager;
import com.android.volley.RequestQueue;
import com.netease.nimlib.sdk.avchat.PeerClient;
import com.zalravan.common.CallEndDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * After a talked call the dialer rates the callee on the end sheet, which closes once the rating is kept; a dial that
 * ends unanswered closes his screen, and one he hangs up places no call.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCallEndJobTest {

    private String picker;
    private PeerClient herPhone;
    private String dialer;
    private ActivityController<MainFrameActivity> frame;

    /** She is signed in on her phone; he is signed in on this one, with the main frame open. */
    private void signInBoth(String herNumber, String herName, String hisNumber, String hisName) {
        picker = TestBackend.signIn(herNumber, herName, "Female");
        herPhone = PeerClient.login(picker);
        dialer = TestBackend.signIn(hisNumber, hisName, "Male");
        AppSdkInitializer.initAll();
        frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
    }

    /** He calls her by voice: his dial screen. */
    private static ActivityController<NimOfferAudioDialerActivity> dial(String dialer, String picker, String name) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        NimOfferAudioDialerActivity.launchActivity(host, new ProvideCallInfo(dialer, picker, name, ""));
        return Robolectric.buildActivity(NimOfferAudioDialerActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** He calls her by voice and her phone answers: his call screen, talking. */
    private static ActivityController<NimOfferAudioDialerActivity> talk(String dialer, String picker, String name, PeerClient herPhone) {
        ActivityController<NimOfferAudioDialerActivity> controller = dial(dialer, picker, name);
        TestBackend.await(() -> !herPhone.incomingCalls.isEmpty());
        herPhone.accept2(herPhone.incomingCalls.get(0).getChatId());
        TestBackend.await(() -> controller.get().callTimeCount > 0);
        return controller;
    }

    @Test
    public void dialerRatesTheCallee() {
        signInBoth("13920000061", "小静", "13920000062", "阿斌");
        ActivityController<NimOfferAudioDialerActivity> controller = talk(dialer, picker, "小静", herPhone);
        NimOfferAudioDialerActivity call = controller.get();
        call.findViewById(R.id.ivAudioCallingHangUp).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();

        Intent end = shadowOf(call).getNextStartedActivity();
        controller.pause().stop().destroy();
        assertEquals(CallEndDialogActivity.class.getName(), end.getComponent().getClassName());
        CallEndDialogActivity sheet = Robolectric.buildActivity(CallEndDialogActivity.class, end).setup().get();
        RatingBar stars = sheet.findViewById(R.id.rbCallEndEvaluate);
        stars.getOnRatingBarChangeListener().onRatingChanged(stars, 5f, true);
        sheet.findViewById(R.id.tvSubmit).performClick();
        TestBackend.await(sheet::isFinishing);
        frame.destroy();
    }

    /** The callee hangs up while his hang-up prompt is open; confirming it afterwards opens no second end sheet. */
    @Test
    public void calleeHangsUpDuringTheHangUpPrompt() {
        signInBoth("13920000063", "小云", "13920000064", "阿峰");
        ActivityController<NimOfferAudioDialerActivity> controller = talk(dialer, picker, "小云", herPhone);
        NimOfferAudioDialerActivity call = controller.get();
        call.findViewById(R.id.ivAudioCallingHangUp).performClick();
        herPhone.hangUp2(herPhone.incomingCalls.get(0).getChatId());
        TestBackend.await(call::isFinishing);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();

        int sheets = 0;
        for (Intent next = shadowOf(call).getNextStartedActivity(); next != null; next = shadowOf(call).getNextStartedActivity()) {
            if (CallEndDialogActivity.class.getName().equals(next.getComponent().getClassName())) {
                sheets++;
            }
        }
        controller.pause().stop().destroy();
        frame.destroy();
        assertEquals(1, sheets);
    }

    /** His phone is on silent and she never answers: after the minute of ringing his dial screen closes. */
    @Test
    public void unansweredDialOnASilentPhoneCloses() {
        signInBoth("13920000065", "小雪", "13920000066", "阿伟");
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        ActivityController<NimOfferAudioDialerActivity> controller = dial(dialer, picker, "小雪");
        TestBackend.await(() -> !herPhone.incomingCalls.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        frame.destroy();
    }

    /** He hangs up at once, before the backend has answered his dial: the late answer places no call on her phone. */
    @Test
    public void hangUpBeforeTheDialIsAnswered() {
        hangUpBeforeTheAnswer("13920000067", "13920000068", false);
        assertTrue(herPhone.incomingCalls.isEmpty());
    }

    /** The same, with his screen already closed when the answer comes. */
    @Test
    public void dialAnsweredAfterTheScreenClosed() {
        hangUpBeforeTheAnswer("13920000069", "13920000070", true);
        assertTrue(herPhone.incomingCalls.isEmpty());
    }

    /** He dials her and hangs up (closing the screen, if asked) while the network holds the dial, until the dial's answer has come. */
    private void hangUpBeforeTheAnswer(String herNumber, String hisNumber, boolean closeScreen) {
        signInBoth(herNumber, "小雪", hisNumber, "阿伟");
        RequestQueue network = RequestManager.getInstance().getRequestQueue();
        boolean[] answered = new boolean[1];
        network.addRequestFinishedListener(request -> answered[0] |= request.getUrl().contains("Port=OfferCallDialWaiting"));
        network.stop(); // a slow network: the dial is answered only after he has hung up
        ActivityController<NimOfferAudioDialerActivity> controller = dial(dialer, picker, "小雪");
        controller.get().findViewById(R.id.tvDialHangUp).performClick();
        if (closeScreen) {
            controller.pause().stop().destroy();
        }
        network.start();
        TestBackend.await(() -> answered[0]);
        shadowOf(Looper.getMainLooper()).idle();
        if (!closeScreen) {
            controller.pause().stop().destroy();
        }
        frame.destroy();
    }
}
