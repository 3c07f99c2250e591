package com.zalravan.offercall.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.AppSdkInitializer;
import com.ixdarix.knowchat.group.mine.ChargingRequestFactory;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.knowchat.network.onpack.VideoChargingSwitchModifyOnPack;
import com.ixdarix.knowchat.network.topack.VideoChargingSwitchModifyToPack;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * B1 and D4: the main frame signs the member in to IM; his direct (offer) video call from her page rings on the
 * callee's phone, is answered there, shows her nickname, and ends on his screen when she hangs up.
 */
@RunWith(RobolectricTestRunner.class)
public class OfferCallJobTest {

    @Test
    public void freeVideoCallFromHerPageIsAnsweredTalkedAndHungUp() {
        String picker = TestBackend.signIn("13920000001", "小雨", "2");
        // she takes video calls, as her charging settings switch them on
        TestBackend.Outcome<VideoChargingSwitchModifyToPack> allowed = new TestBackend.Outcome<>(VideoChargingSwitchModifyToPack.class);
        TestBackend.send(new ChargingRequestFactory().buildVideoChargingSwitchRequest(
                new VideoChargingSwitchModifyOnPack(picker, "Allow"), allowed), allowed);
        PeerClient herPhone = PeerClient.login(picker);
        TestBackend.signIn("13920000002", "阿强", "1");
        AppSdkInitializer.initAll();
        ActivityController<MainFrameActivity> frame = Robolectric.buildActivity(MainFrameActivity.class).setup();
        assertEquals(StatusCode.LOGINED, NIMClient.getStatus());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        PersonHomeActivity page = Robolectric.buildActivity(PersonHomeActivity.class,
                new Intent(app, PersonHomeActivity.class).putExtra(PersonHomeActivity.KEY_MEMBER_ID, picker)).setup().get();
        TextView pageNickname = page.findViewById(R.id.tv_home_nickname);
        TestBackend.await(() -> "小雨".contentEquals(pageNickname.getText()));
        page.findViewById(R.id.ll_home_main_layout).performClick();
        Intent[] started = new Intent[1];
        TestBackend.await(() -> {
            for (Intent next = shadowOf(app).getNextStartedActivity(); next != null && started[0] == null;
                    next = shadowOf(app).getNextStartedActivity()) {
                if (next.getComponent() != null
                        && NimOfferVideoDialerActivity.class.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        ActivityController<NimOfferVideoDialerActivity> controller =
                Robolectric.buildActivity(NimOfferVideoDialerActivity.class, started[0]).setup();
        NimOfferVideoDialerActivity activity = controller.get();
        String callId = LocationConfig.locationLog;
        TestBackend.await(() -> !herPhone.incomingCalls.isEmpty());
        long chatId = herPhone.incomingCalls.get(0).getChatId();
        herPhone.accept2(chatId);
        TestBackend.await(() -> activity.mCallingFragment != null);
        assertTrue(activity.isCallTalking);
        TextView nickname = activity.findViewById(R.id.tvVideoCallingNickName);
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
