package com.ixdarix.knowchat.activity.mine.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

/** H6: an uncertified member sends her certification photo and then finds her certification waiting for review. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCertificationJobTest {

    @Test
    public void sentPhotoPutsTheCertificationInReview() throws Exception {
        TestBackend.signIn("13940000601", "小芳", "Female");
        PhotoCertificationActivity before = Robolectric.buildActivity(PhotoCertificationActivity.class).setup().get();
        TestBackend.await(() -> before.getSupportFragmentManager().findFragmentById(R.id.flCertificationContainer) != null);
        assertTrue(before.getSupportFragmentManager().findFragmentById(R.id.flCertificationContainer) instanceof IntroduceFragment);

        // what the camera callback opens with the photo just taken
        File photo = File.createTempFile("cert", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        Intent taken = new Intent(RuntimeEnvironment.getApplication(), PhotoCertificationUploadPicActivity.class)
                .putExtra("tackPicPath", photo.getAbsolutePath()).putExtra("sampleImageURL", "");
        PhotoCertificationUploadPicActivity upload =
                Robolectric.buildActivity(PhotoCertificationUploadPicActivity.class, taken).setup().get();
        upload.findViewById(R.id.tvCertificationUpload).performClick();
        TestBackend.await(upload::isFinishing);
        assertEquals("Waiting", shadowOf(upload).getNextStartedActivity().getStringExtra("certState"));

        PhotoCertificationActivity after = Robolectric.buildActivity(PhotoCertificationActivity.class).setup().get();
        TestBackend.await(() -> after.getSupportFragmentManager().findFragmentById(R.id.flCertificationContainer) instanceof WaitFragment);
    }
}
