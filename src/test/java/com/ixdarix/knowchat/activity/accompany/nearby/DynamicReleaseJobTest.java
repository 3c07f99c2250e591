package com.ixdarix.knowchat.activity.accompany.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.DynamicActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicCallback;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.PhotoItem;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.Dynamic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** F2: publishing a dynamic from the release screen, with text alone or with a photo. */
@RunWith(RobolectricTestRunner.class)
public class DynamicReleaseJobTest {

    private final Dynamic[] published = new Dynamic[1];

    @Test
    public void textDynamicIsPublished() {
        DynamicReleaseActivity release = openRelease("13930000011");
        ((EditText) release.findViewById(R.id.etDynamicInput)).setText("第一条动态");
        release.findViewById(R.id.tvRelease).performClick();
        TestBackend.await(() -> published[0] != null);
        assertEquals("Yes", published[0].topicName);
        assertEquals("第一条动态", published[0].summary);
        assertFalse(published[0].dynamicKey.isEmpty());
    }

    @Test
    public void photoIsUploadedBeforeTheDynamicIsPublished() throws IOException {
        DynamicReleaseActivity release = openRelease("13930000012");
        File photo = new File(release.getExternalCacheDir(), "take1.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PhotoItem taken = new PhotoItem("_take1");
        taken.path = photo.getAbsolutePath();
        DynamicChangeNotifier.selectedPhotos.add(taken); // as the camera of the album screen hands it back
        release.findViewById(R.id.tvRelease).performClick();
        TestBackend.await(() -> published[0] != null);
        assertEquals("Yes", published[0].topicName);
        assertEquals(1, published[0].imageList.size());
        assertTrue(published[0].imageList.get(0).startsWith("https://"));
    }

    @Test
    public void feedReleaseButtonOpensTheScreenForEachPost() throws InterruptedException {
        TestBackend.signIn("13930000013", "小雨", "2");
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        DynamicActivity feed = Robolectric.buildActivity(DynamicActivity.class).setup().get();
        for (String text : new String[] {"第一条", "第二条"}) {
            feed.findViewById(R.id.ivReleaseDynamic).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the button's bounce
            Intent next = shadowOf(feed).getNextStartedActivity();
            assertEquals(DynamicReleaseActivity.class.getName(), next.getComponent().getClassName());
            DynamicReleaseActivity release = Robolectric.buildActivity(DynamicReleaseActivity.class, next).setup().get();
            Thread.sleep(1000); // the member writes for a while: the feed's button takes one tap a second
            ((EditText) release.findViewById(R.id.etDynamicInput)).setText(text);
            release.findViewById(R.id.tvRelease).performClick();
            TestBackend.await(release::isFinishing);
        }
    }

    private DynamicReleaseActivity openRelease(String phone) {
        TestBackend.signIn(phone, "小雨", "2");
        Robolectric.buildActivity(MainFrameActivity.class).setup();
        DynamicChangeNotifier.getInstance().addListener(new DynamicCallback() {
            public void onItemPraise(Dynamic item) { }
            public void onItemComment(Dynamic item) { published[0] = item; }
            public void onItemAvatar(Dynamic item) { }
            public void onItemVideoChat(Dynamic item) { }
        });
        return Robolectric.buildActivity(DynamicReleaseActivity.class).setup().get();
    }
}
