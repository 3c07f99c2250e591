package com.ixdarix.knowchat.activity.notice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.entity.notice.NoticeBodyPersonLocation;
import com.ixdarix.knowchat.entity.notice.NoticeDetail;
import com.ixdarix.knowchat.notice.NoticeManager;
import com.ixdarix.meeu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.List;

/** In a chat, a member picks her location on the map, and the place is sent to the other member. */
@RunWith(RobolectricTestRunner.class)
public class NoticeLocationJobTest {

    @After
    public void clearLocation() {
        System.clearProperty("knowchat.location");
    }

    @Test
    public void pickedLocationIsSent() {
        System.setProperty("knowchat.location", "39.908700,116.397500,北京市,北京市,东长安街1号");
        String peer = TestBackend.signIn("13950000202", "小雪", "Female");
        String me = TestBackend.signIn("13950000201", "小林", "Male");
        NoticePersonActivity chat = NoticePersonJobTest.openChat(peer, "小雪");
        shadowOf(chat.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        chat.findViewById(R.id.vLocationOption).performClick();

        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(MapLocationPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        MapLocationPickActivity map = Robolectric.buildActivity(MapLocationPickActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200)); // the location is looked at 1.2 s after the start
        TestBackend.await(() -> map.poiAdapter.getData().size() > 1);
        map.findViewById(R.id.tvMapSend).performClick();
        TestBackend.await(map::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        Intent result = shadowOf(map).getResultIntent();
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, result);

        NoticeManager notices = NoticeManager.getInstance(chat);
        TestBackend.await(() -> {
            List<NoticeDetail> sent = notices.loadNoticeDetails(peer);
            return sent != null && !sent.isEmpty() && "success".equals(sent.get(0).box);
        });
        NoticeBodyPersonLocation sent = (NoticeBodyPersonLocation) notices.loadNoticeDetails(peer).get(0).body;
        assertEquals("116397500", sent.lon);
        assertEquals("39908700", sent.lat);
        assertEquals("北京市东长安街1号", sent.locationName);
    }
}
