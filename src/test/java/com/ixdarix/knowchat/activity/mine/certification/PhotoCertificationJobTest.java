package com.ixdarix.knowchat.activity.mine.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ListView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.provide.HonorJobTest;
import com.ixdarix.knowchat.activity.provide.HonorMsSubmitAuditActivity;
import com.ixdarix.knowchat.activity.provide.HonorQueryWebviewActivity;
import com.ixdarix.knowchat.group.login.main.FastLoginJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** An uncertified member sends her certification photo and then finds her certification waiting for review. */
@RunWith(RobolectricTestRunner.class)
public class PhotoCertificationJobTest {

    @Test
    public void sentPhotoPutsTheCertificationInReview() throws Exception {
        // her honor page's apply button lists the audit items; the certification item opens her certification
        HonorQueryWebviewActivity honor = HonorJobTest.openHonorPage("13940000601", "小芳");
        HonorJobTest.apply(honor, "");
        Intent auditPage = FastLoginJobTest.awaitStarted(HonorMsSubmitAuditActivity.class);
        PhotoCertificationActivity before = openCertification(auditPage);
        TestBackend.await(() -> before.getSupportFragmentManager().findFragmentById(R.id.flCertificationContainer) != null);
        assertTrue(before.getSupportFragmentManager().findFragmentById(R.id.flCertificationContainer) instanceof IntroduceFragment);

        // she takes the photo with the camera that the page opens, once its sample picture lets her
        View takePhoto = before.findViewById(R.id.tvPhotocertification);
        TestBackend.await(() -> before.progressRing.getVisibility() != View.VISIBLE);
        assertTrue(takePhoto.isEnabled());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        takePhoto.performClick();
        Intent camera = shadowOf(before).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File photo = new File(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), ".takePhoto"),
                output.getLastPathSegment());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 80, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(before).receiveResult(camera, Activity.RESULT_OK, new Intent());

        PhotoCertificationUploadPicActivity upload = Robolectric.buildActivity(PhotoCertificationUploadPicActivity.class,
                FastLoginJobTest.awaitStarted(PhotoCertificationUploadPicActivity.class)).setup().get();
        upload.findViewById(R.id.tvCertificationUpload).performClick();
        TestBackend.await(upload::isFinishing);
        assertEquals("Waiting", shadowOf(upload).getNextStartedActivity().getStringExtra("certState"));

        // a new visit to the audit items finds the certification as the backend keeps it
        PhotoCertificationActivity after = openCertification(auditPage);
        TestBackend.await(() -> after.getSupportFragmentManager().findFragmentById(R.id.flCertificationContainer) instanceof WaitFragment);
    }

    /** Opens the audit items' page from the honor page's intent and taps the certification item (the fourth). */
    private static PhotoCertificationActivity openCertification(Intent auditPage) {
        HonorMsSubmitAuditActivity audit = Robolectric.buildActivity(HonorMsSubmitAuditActivity.class, auditPage).setup().get();
        ListView items = audit.findViewById(R.id.lvHonorSubmitAudit);
        TestBackend.await(() -> items.getAdapter() != null && items.getAdapter().getCount() == 4);
        items.getAdapter().getView(3, null, items).performClick();
        return Robolectric.buildActivity(PhotoCertificationActivity.class,
                FastLoginJobTest.awaitStarted(PhotoCertificationActivity.class)).setup().get();
    }
}
