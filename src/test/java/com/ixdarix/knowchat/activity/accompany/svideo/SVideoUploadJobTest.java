package com.ixdarix.knowchat.activity.accompany.svideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.MemberVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** A recorded video is uploaded with fresh credentials and released under its VOD id. */
@RunWith(RobolectricTestRunner.class)
public class SVideoUploadJobTest {
    private MemberVideo released;

    @Subscribe
    public void onReleased(MemberVideo video) {
        released = video;
    }

    /** A video file of the phone's, in the app's cache. */
    private static File deviceVideo(MainFrameActivity frame, String name) throws IOException {
        File video = new File(frame.getExternalCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[4096]);
        }
        return video;
    }

    /** What the retriever reads of a 12 s video: its duration and first frame. */
    private static void playable(File video) {
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1,
                Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void recordedVideoIsUploadedAndReleased() throws IOException {
        String member = TestBackend.signIn("13930000071", "上传者", "2");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        File video = deviceVideo(frame, "record.mp4");
        // the frame that the retriever gives when no time is asked (no cover was chosen)
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1,
                Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        EventBus.getDefault().register(this);

        SVideoUploadActivity.launch(frame, video.getAbsolutePath(), 10, 0, "", "拍摄");
        SVideoUploadActivity upload = Robolectric.buildActivity(SVideoUploadActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        upload.findViewById(R.id.vVideoUpload).performClick();
        TestBackend.await(() -> released != null);
        EventBus.getDefault().unregister(this);

        assertEquals(member, released.thumbnailUrl);
        assertFalse(released.videoUrl.isEmpty());
    }

    @Test
    public void cropThatFailsFreesTheScreen() throws IOException {
        TestBackend.signIn("13930000072", "裁剪者", "2");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        File video = deviceVideo(frame, "picked.mp4");
        playable(video);
        // the crop's output cannot be written (its place is taken), so the crop fails after it started
        File taken = new File(frame.getExternalFilesDir(null), ".crop/kc_crop.mp4");
        assertTrue(new File(taken, "in-use").mkdirs());

        SVideoCropActivity.start(frame, video.getAbsolutePath());
        SVideoCropActivity crop = Robolectric.buildActivity(SVideoCropActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        crop.findViewById(R.id.tvConfirm).performClick();
        View progress = crop.findViewById(R.id.flProgress);
        TestBackend.await(() -> progress.getVisibility() != View.VISIBLE);
        assertEquals("视频裁剪失败-1", ShadowToast.getTextOfLatestToast());
        crop.onBackPressed();
        assertTrue(crop.isFinishing());
    }

    @Test
    public void videoWithoutAFrameIsRefused() throws IOException {
        TestBackend.signIn("13930000073", "选片者", "2");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        // a file the retriever gives no frame for
        File video = deviceVideo(frame, "broken.mp4");

        SVideoCropActivity.start(frame, video.getAbsolutePath());
        // a screen that finishes in onCreate goes straight to onDestroy
        ActivityController<SVideoCropActivity> screen = Robolectric.buildActivity(SVideoCropActivity.class,
                shadowOf(frame).getNextStartedActivity()).create();
        assertEquals("视频格式不支持", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.get().isFinishing());
        screen.destroy();
    }

    @Test
    public void closingTheScreenDropsTheRunningCrop() throws IOException, InterruptedException {
        TestBackend.signIn("13930000074", "离开者", "2");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        File video = deviceVideo(frame, "left.mp4");
        playable(video);

        SVideoCropActivity.start(frame, video.getAbsolutePath());
        ActivityController<SVideoCropActivity> screen = Robolectric.buildActivity(SVideoCropActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup();
        screen.get().findViewById(R.id.tvConfirm).performClick();
        screen.pause().stop().destroy();
        // the crop runs on after the screen is gone; its result must not open the upload screen
        File output = new File(frame.getExternalFilesDir(null), ".crop/kc_crop.mp4");
        TestBackend.await(() -> output.length() == video.length());
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(frame).getNextStartedActivity());
    }
}
