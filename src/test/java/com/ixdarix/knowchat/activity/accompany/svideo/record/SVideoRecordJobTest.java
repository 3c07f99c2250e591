package com.ixdarix.knowchat.activity.accompany.svideo.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.svideo.SVideoUploadActivity;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.time.Duration;

/** G3: after the release check, a recording of six seconds goes on to the upload screen. */
@RunWith(RobolectricTestRunner.class)
public class SVideoRecordJobTest {

    @Test
    public void recordingGoesOnToTheUploadScreen() {
        TestBackend.signIn("13930000081", "录像", "2");
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        shadowOf(frame.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a device with 400 MB free
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        SVideoRecordActivity.start(frame);
        SVideoRecordActivity record = Robolectric.buildActivity(SVideoRecordActivity.class,
                shadowOf(frame).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> record.loadingView.getVisibility() == View.GONE);

        record.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        record.recordButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        record.completeButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent upload = shadowOf(record).getNextStartedActivity();
        assertEquals(SVideoUploadActivity.class.getName(), upload.getComponent().getClassName());
        assertTrue(new File(upload.getStringExtra("VideoPath")).exists());
        assertTrue(upload.getLongExtra("Duration", 0) >= 5);
    }
}
