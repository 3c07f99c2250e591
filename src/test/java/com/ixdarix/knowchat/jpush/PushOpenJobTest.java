package com.ixdarix.knowchat.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ixdarix.knowchat.group.login.main.FastLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A tap on a push notification opens the app's start page and leaves no empty screen behind to come back to.
 */
@RunWith(RobolectricTestRunner.class)
public class PushOpenJobTest {

    @Test
    public void tapOpensTheStartPageAndLeavesNoEmptyScreen() {
        // what the push SDK hands over for a tapped notification
        Intent tap = new Intent().putExtra("JMessageExtra",
                "{\"msg_id\":\"1\",\"n_title\":\"知聊\",\"n_content\":\"你有一条新消息\",\"n_extras\":\"{}\",\"rom_type\":0}");
        OpenClickActivity open = Robolectric.buildActivity(OpenClickActivity.class, tap).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FastLoginActivity.class.getName(), shadowOf(open).getNextStartedActivity().getComponent().getClassName());
        assertTrue(open.isFinishing());
    }
}
