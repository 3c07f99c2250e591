package com.ixdarix.knowchat.activity.accompany.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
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
