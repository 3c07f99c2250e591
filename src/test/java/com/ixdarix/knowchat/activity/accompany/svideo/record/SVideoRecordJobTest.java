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
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;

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
 * With camera and microphone allowed, the empty video tab of her own page (her avatar on the Mine tab) opens the
 * recording; one of one second is too short, one of seven goes on to the upload screen, and the video is uploaded and
 * released and listed among hers.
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
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device with 400 MB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        // her own page (her avatar on the Mine tab): its empty video tab opens the recording
        MainFrameActivity frame = MineJobTest.openMine("13930000081", "录像", "2");
        String member = PrefsCache.getMemberId();
        frame.findViewById(R.id.iv_mine_user_icon).performClick();
        PersonHomeActivity page = MineJobTest.follow(frame);
        TestBackend.await(() -> page.findViewById(R.id.ll_video_empty) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page shows its content after 750 ms
        page.findViewById(R.id.ll_video_empty).performClick();
        SVideoRecordActivity record = MineJobTest.follow(page);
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

        // Her video list (her page's "see more", the page opened again) holds it
        frame.findViewById(R.id.iv_mine_user_icon).performClick();
        PersonHomeActivity again = MineJobTest.follow(frame);
        TestBackend.await(() -> again.findViewById(R.id.ll_video_root) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((View) again.findViewById(R.id.ll_video_root).getParent()).findViewById(R.id.tv_see_more).performClick();
        PersonVideoListActivity list = MineJobTest.follow(again);
        SVideoListAdapter videos = (SVideoListAdapter) ((RecyclerView) list.findViewById(R.id.rvPersonVideo)).getAdapter();
        TestBackend.await(() -> videos.getData().size() == 1);
        assertEquals(released.videoUrl, videos.getData().get(0).videoUrl);
    }
}
