package com.ixdarix.knowchat.activity.dynamic.customize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.zalravan.offercall.video.NimOfferVideoDialerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Private custom lists a module of a city's women, under the city's name; its detail lists them, and calling one
 * opens the dialer.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomizeJobTest {

    @Test
    public void moduleDetailLeadsToACall() {
        String goddess = TestBackend.signIn("13910000801", "定制女神", "Female");
        TestBackend.signIn("13910000802", "定制来客", "Male");
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CustomizeFragment custom = CustomizeFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, custom).commitNow();
        TestBackend.await(() -> !custom.moudles.isEmpty());
        custom.onModuleClick(0);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomizeDetailActivity.class.getName(), open.getComponent().getClassName());

        CustomizeDetailActivity detail = Robolectric.buildActivity(CustomizeDetailActivity.class, open).setup().get();
        assertEquals("北京市女神", ((TextView) detail.findViewById(R.id.tv_title_acquaintance)).getText().toString());
        TestBackend.await(() -> !detail.albums.isEmpty());
        MemberAlbum her = null;
        for (MemberAlbum album : detail.albums) {
            if (goddess.equals(album.getMemberID())) {
                her = album;
            }
        }
        assertNotNull(her);
        // what the video icon of her card does
        detail.onMemberClick(her);
        TestBackend.await(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals(NimOfferVideoDialerActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
