package com.ixdarix.knowchat.activity.accompany.svideo.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.svideo.PersonVideoListActivity;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoListAdapter;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoUploadActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.MemberVideo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

/**
 * G3: with camera and microphone allowed and the short-video tab open, a recording of one second is too short; one
 * of seven goes on to the upload screen, and the video is uploaded and released (G4) and listed among hers (G5).
 */
@RunWith(RobolectricTestRunner.class)
public class SVideoRecordJobTest {
    private MemberVideo released;

    @Subscribe
    public void onReleased(MemberVideo video) {
        released = video;
    }

    private static void record(SVideoRecordActivity record, int seconds) {
        record.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        record.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordingGoesOnToTheUploadScreenAndIsReleased() {
        String member = TestBackend.signIn("13930000081", "录像", "2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device with 400 MB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.selectTab(MainFrameActivity.TAB_NEARBY);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        SVideoRecordActivity.start(frame);
        SVideoRecordActivity record = Robolectric.buildActivity(SVideoRecordActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> record.loadingView.getVisibility() == View.GONE);

        record(record, 1);
        record.completeButton.performClick();
        assertEquals("拍摄时间过短", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(record).getNextStartedActivity());
        record(record, 6);
        record.completeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(record).getNextStartedActivity();
        assertEquals(SVideoUploadActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("VideoPath");
        assertTrue(new File(path).exists());
        assertTrue(next.getLongExtra("Duration", 0) >= 7);

        // the frame that the retriever gives when no time is asked (no cover was chosen)
        ShadowMediaMetadataRetriever.addFrame(path, 1, Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888));
        EventBus.getDefault().register(this);
        SVideoUploadActivity upload = Robolectric.buildActivity(SVideoUploadActivity.class, next).setup().get();
        upload.findViewById(R.id.vVideoUpload).performClick();
        TestBackend.await(() -> released != null);
        EventBus.getDefault().unregister(this);
        assertEquals(member, released.thumbnailUrl);
        assertFalse(released.videoUrl.isEmpty());

        // G5: the member's video list holds it
        PersonVideoListActivity.start(frame, "录像", member);
        PersonVideoListActivity list = Robolectric.buildActivity(PersonVideoListActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        SVideoListAdapter videos = (SVideoListAdapter) ((RecyclerView) list.findViewById(R.id.rvPersonVideo)).getAdapter();
        TestBackend.await(() -> videos.getData().size() == 1);
        assertEquals(released.videoUrl, videos.getData().get(0).videoUrl);
    }
}
