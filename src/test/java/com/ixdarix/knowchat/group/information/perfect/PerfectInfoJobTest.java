package com.ixdarix.knowchat.group.information.perfect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.baidu.location.LocationClient;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;
import com.ixdarix.knowchat.group.sms.code.SmsCodeJobTest;
import com.ixdarix.knowchat.utils.RegionUtils;
import com.ixdarix.meeu.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * A newly registered member is located, picks a gender, confirms, and is signed in again into the main frame;
 * the city where she signed up is kept as its region code.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectInfoJobTest {

    /** Where the device is while a member signs up: lat, lon, province, city, address, as the location SDK gives it. */
    public static final String IN_GUANGZHOU = "23.13,113.26,广东省,广州市,天河路";

    @After
    public void forgetLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void confirmingAGenderCompletesTheProfileWithTheCityAndEntersTheMainFrame() {
        PerfectInfoActivity profile = signUpAt("13900000601", IN_GUANGZHOU);
        assertEquals(MainFrameActivity.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        // the login that follows carries the city that the profile stored
        assertEquals("广州市", RegionUtils.getAreaName(PreferenceHelper.getString(ConfigKeys.CITY)));
    }

    /**
     * Registers the number by code where the device is, and completes the profile as a woman; returns the profile
     * page once it has started the main frame (the member is then the signed-in one).
     */
    public static PerfectInfoActivity signUpAt(String phone, String location) {
        Intent toProfile = SmsCodeJobTest.registerByCode(phone);
        System.setProperty(LocationClient.LOCATION_PROPERTY, location);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        PerfectInfoActivity profile = Robolectric.buildActivity(PerfectInfoActivity.class, toProfile).setup().get();
        // the location manager looks for a fix 1.2 s after it starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        TestBackend.await(() -> profile.findViewById(R.id.tv_region).getVisibility() == View.VISIBLE);
        System.clearProperty(LocationClient.LOCATION_PROPERTY);

        profile.findViewById(R.id.tv_complete_perfect).performClick();
        assertNull(shadowOf(profile).peekNextStartedActivity()); // no gender yet: nothing is sent
        profile.findViewById(R.id.fl_sexy_female).performClick();
        profile.findViewById(R.id.tv_complete_perfect).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        TestBackend.await(() -> shadowOf(profile).peekNextStartedActivity() != null);
        return profile;
    }
}
