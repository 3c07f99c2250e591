package com.ixdarix.knowchat.group.information.perfect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.sms.code.SmsCodeJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A6: a newly registered member picks a gender, confirms, and is signed in again into the main frame. */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoJobTest {

    @Test
    public void confirmingAGenderCompletesTheProfileAndEntersTheMainFrame() {
        Intent toProfile = SmsCodeJobTest.registerByCode("13900000601");
        PerfectInfoActivity profile = Robolectric.buildActivity(PerfectInfoActivity.class, toProfile).setup().get();
        profile.findViewById(R.id.tv_complete_perfect).performClick();
        assertNull(shadowOf(profile).peekNextStartedActivity()); // no gender yet: nothing is sent
        profile.findViewById(R.id.fl_sexy_female).performClick();
        profile.findViewById(R.id.tv_complete_perfect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        TestBackend.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        assertEquals(MainFrameActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    }
}
