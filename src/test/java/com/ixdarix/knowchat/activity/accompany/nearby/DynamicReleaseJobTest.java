package com.ixdarix.knowchat.activity.accompany.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.EditText;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.DynamicJobTest;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicCallback;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.DynamicPhotoAlbumsActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.DynamicShowAllPhotoActivity;
import com.ixdarix.knowchat.activity.discover.friendcircle.imagealbum.DynamicShowPhotoActivity;
import com.ixdarix.knowchat.entity.Dynamic;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Publishing a dynamic from the release screen that the feed's button opens, with text alone or with a photo picked in the album; a second one; a draft saved when publishing was refused. */
@RunWith(RobolectricTestRunner.class)
public class DynamicReleaseJobTest {

    private final Dynamic[] published = new Dynamic[1];

    @Test
    public void textDynamicIsPublished() throws InterruptedException {
        DynamicReleaseActivity release = openRelease("13930000011");
        ((EditText) release.findViewById(R.id.etDynamicInput)).setText("第一条动态");
        release.findViewById(R.id.tvRelease).performClick();
        TestBackend.await(() -> published[0] != null);
        assertEquals("Yes", published[0].topicName);
        assertEquals("第一条动态", published[0].summary);
        assertFalse(published[0].dynamicKey.isEmpty());
    }

    @Test
    public void photoPickedInTheAlbumIsUploadedBeforeTheDynamicIsPublished() throws IOException, InterruptedException {
        DynamicReleaseActivity release = openRelease("13930000012");
        pickAlbumPhoto(release, devicePhoto(release, "take1.jpg"));

        release.findViewById(R.id.tvRelease).performClick();
        TestBackend.await(() -> published[0] != null);
        assertEquals("Yes", published[0].topicName);
        assertEquals(1, published[0].imageList.size());
        assertTrue(published[0].imageList.get(0).startsWith("https://"));
    }

    @Test
    public void photoOfADraftSavedWhenPublishingWasRefusedIsUploadedLater() throws IOException, InterruptedException {
        TestBackend.signIn("13930000015", "小雨", ""); // no gender yet: publishing is refused
        DynamicReleaseActivity release = tapRelease(DynamicJobTest.openFeed());
        File photo = devicePhoto(release, "take3.jpg");
        pickAlbumPhoto(release, photo);
        release.findViewById(R.id.tvRelease).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive) != null); // the refusal
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick(); // 保存草稿并退出
        assertTrue(release.isFinishing());

        release = openRelease("13930000015"); // the profile now has its gender
        photoInStore(release, photo);
        release.findViewById(R.id.tvRelease).performClick();
        TestBackend.await(() -> published[0] != null);
        assertEquals("Yes", published[0].topicName);
        assertEquals(1, published[0].imageList.size());
    }

    /** Picks the device's photo in the album that the release screen's "+" cell opens. */
    private static void pickAlbumPhoto(DynamicReleaseActivity release, File photo) throws InterruptedException {
        photoInStore(release, photo);
        shadowOf(release.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ((GridView) release.findViewById(R.id.gvDynamicReleasePics)).performItemClick(null, 0, 0); // the "+" cell
        Intent pick = shadowOf(release).getNextStartedActivity();
        assertEquals(DynamicShowAllPhotoActivity.class.getName(), pick.getComponent().getClassName());
        DynamicShowAllPhotoActivity album = Robolectric.buildActivity(DynamicShowAllPhotoActivity.class, pick).setup().get();
        RecyclerView grid = album.findViewById(R.id.rvShowAllPhoto);
        TestBackend.await(() -> grid.getChildCount() == 2); // the camera cell and the photo
        grid.getChildAt(1).performClick();
        album.findViewById(R.id.tvShowAllPhotoSure).performClick();
        assertTrue(album.isFinishing());
    }

    /** Gives the photo's content to the release screen as the media store's photo 1. */
    private static void photoInStore(DynamicReleaseActivity release, File photo) {
        shadowOf(release.getContentResolver()).registerInputStreamSupplier(
                Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> {
                    try {
                        return new FileInputStream(photo);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                });
    }

    @Test
    public void photoPickedInAFolderCanBeConfirmedBackOnTheAllPhotosScreen() throws IOException, InterruptedException {
        DynamicReleaseActivity release = openRelease("13930000014");
        devicePhoto(release, "take2.jpg");
        shadowOf(release.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);

        ((GridView) release.findViewById(R.id.gvDynamicReleasePics)).performItemClick(null, 0, 0); // the "+" cell
        ActivityController<DynamicShowAllPhotoActivity> all =
                Robolectric.buildActivity(DynamicShowAllPhotoActivity.class, shadowOf(release).getNextStartedActivity()).setup();
        all.get().findViewById(R.id.tvShowAllPhotoBack).performClick(); // to the album list
        all.pause().stop();
        DynamicPhotoAlbumsActivity albums = Robolectric.buildActivity(DynamicPhotoAlbumsActivity.class,
                shadowOf(all.get()).getNextStartedActivity()).setup().get();
        ((ListView) albums.findViewById(R.id.llPhotoAlbums)).performItemClick(null, 0, 0); // the "Camera" folder
        DynamicShowPhotoActivity folder = Robolectric.buildActivity(DynamicShowPhotoActivity.class,
                shadowOf(albums).getNextStartedActivity()).setup().get();
        RecyclerView grid = folder.findViewById(R.id.rvShowAllPhoto);
        TestBackend.await(() -> grid.getChildCount() == 2); // the camera cell and the photo
        grid.getChildAt(1).performClick();
        folder.finish(); // back twice, to the all-photos screen
        albums.finish();
        all.restart().start().resume();

        View sure = all.get().findViewById(R.id.tvShowAllPhotoSure);
        assertTrue(sure.isEnabled()); // a disabled button takes no tap
        sure.performClick();
        assertTrue(all.get().isFinishing());
    }

    /** Writes a JPEG photo and makes it the device's media store's one photo. */
    private static File devicePhoto(DynamicReleaseActivity release, String name) throws IOException {
        File photo = new File(release.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        DeviceImages.path = photo.getAbsolutePath();
        Robolectric.setupContentProvider(DeviceImages.class, MediaStore.AUTHORITY);
        return photo;
    }

    /** The device's media store: one JPEG photo, the file that the test wrote (its content is registered apart). */
    public static class DeviceImages extends ContentProvider {
        static String path;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor images = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                Map<String, Object> row = new HashMap<>();
                row.put("_id", "1");
                row.put("bucket_id", "100");
                row.put("_data", path);
                row.put("_display_name", "take1.jpg");
                row.put("title", "take1");
                row.put("_size", String.valueOf(new File(path).length()));
                row.put("bucket_display_name", "Camera");
                MatrixCursor.RowBuilder builder = images.newRow();
                for (String column : projection) {
                    builder.add(row.get(column));
                }
            }
            return images;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void feedReleaseButtonOpensTheScreenForEachPost() throws InterruptedException {
        TestBackend.signIn("13930000013", "小雨", "2");
        NearbyDynamicFragment feed = DynamicJobTest.openFeed();
        for (String text : new String[] {"第一条", "第二条"}) {
            DynamicReleaseActivity release = tapRelease(feed);
            ((EditText) release.findViewById(R.id.etDynamicInput)).setText(text);
            release.findViewById(R.id.tvRelease).performClick();
            TestBackend.await(release::isFinishing);
        }
    }

    /** A tap on the feed's release button; returns the release screen that it opens after its bounce. */
    private static DynamicReleaseActivity tapRelease(NearbyDynamicFragment feed) throws InterruptedException {
        Thread.sleep(1000); // the member reads the feed for a while: its button takes one tap a second
        feed.getView().findViewById(R.id.ivReleaseDynamic).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400)); // the button's bounce
        Intent next = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(DynamicReleaseActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(DynamicReleaseActivity.class, next).setup().get();
    }

    private DynamicReleaseActivity openRelease(String phone) throws InterruptedException {
        TestBackend.signIn(phone, "小雨", "2");
        DynamicChangeNotifier.getInstance().addListener(new DynamicCallback() {
            public void onItemPraise(Dynamic item) { }
            public void onItemComment(Dynamic item) { published[0] = item; }
            public void onItemAvatar(Dynamic item) { }
            public void onItemVideoChat(Dynamic item) { }
        });
        return tapRelease(DynamicJobTest.openFeed());
    }
}
