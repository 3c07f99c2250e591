package com.ixdarix.knowchat.activity.accompany.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.baidu.location.LocationClient;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.entity.NearbyPerson;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each member's position is reported when the page locates; the page lists the others, nearest first, with distance and login time. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPeopleJobTest {

    @After
    public void forgetLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    /** Opens the page where the device is, and waits until it has located (and reported it) and listed the others. */
    private static NearbyPeopleFragment openAt(String latLon) {
        System.setProperty(LocationClient.LOCATION_PROPERTY, latLon);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NearbyPeopleFragment page = new NearbyPeopleFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // the location manager looks for a fix 1.2 s after it starts
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        TestBackend.await(() -> page.loadingLayout.getVisibility() == View.GONE);
        return page;
    }

    private static int place(NearbyPeopleFragment page, String memberId) {
        for (int i = 0; i < page.nearbyAdapter.getData().size(); i++) {
            if (memberId.equals(page.nearbyAdapter.getData().get(i).memberId)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void nearbyListsOthersNearestFirst() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        String far = TestBackend.signIn("13910001001", "远方的人", "Female");
        openAt("31.23,121.47");
        String near = TestBackend.signIn("13910001002", "隔壁的人", "Female");
        openAt("39.91,116.40");
        String self = TestBackend.signIn("13910001003", "找附近", "Male");
        NearbyPeopleFragment page = openAt("39.90,116.39");
        assertTrue(place(page, near) >= 0);
        assertTrue(place(page, near) < place(page, far));
        assertEquals(-1, place(page, self));
        NearbyPerson first = page.nearbyAdapter.getData().get(place(page, near));
        // the distance comes as a number of km, which the row shows once with its unit, and the row tells when she was last on
        assertTrue(first.distance, first.distance.matches("1\\.\\d+"));
        assertFalse(first.loginTime.isEmpty());
    }
}
