package com.ixdarix.knowchat.activity.person.albumedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;
import com.ixdarix.knowchat.activity.person.PersonInfoEditJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A member adds a picked photo to her album (upload, check, save) and finds it there on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PersonEditPicsJobTest {

    @Test
    public void pickedPhotoIsUploadedCheckedAndSaved() throws Exception {
        MainFrameActivity frame = MineJobTest.openMine("13940000301", "小雨", "Female");
        File photo = File.createTempFile("album", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        PersonEditPicsActivity edit = openAlbum(frame);
        TestBackend.await(() -> edit.loadingView.getVisibility() == View.GONE);
        GridView grid = edit.findViewById(R.id.dgvPersonEditPics);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the "add" cell
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPersonEditPicsDeleteDialogBrowse).performClick();
        // the system's picker hands back her photo
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        TestBackend.await(() -> edit.imagePaths.size() == 1);
        edit.findViewById(R.id.tvPersonEditPicsSave).performClick();
        TestBackend.await(edit::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        List<String> saved = shadowOf(edit).getResultIntent().getStringArrayListExtra("PicsList");

        PersonEditPicsActivity again = openAlbum(frame);
        TestBackend.await(() -> again.imagePaths.size() == 1);
        assertEquals(saved, again.imagePaths);
        assertTrue(saved.get(0).startsWith("https://"));
    }

    @Test
    public void photoTakenWhileTheScreenWasRebuiltIsReportedMissing() {
        MainFrameActivity frame = MineJobTest.openMine("13940000302", "小云", "Female");
        ActivityController<PersonEditPicsActivity> screen = openAlbumScreen(frame);
        PersonEditPicsActivity edit = screen.get();
        TestBackend.await(() -> edit.loadingView.getVisibility() == View.GONE);
        GridView grid = edit.findViewById(R.id.dgvPersonEditPics);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the "add" cell
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvPersonEditPicsDeleteDialogDelete).performClick(); // 拍照
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;

        // the phone turns while the camera is open, and the camera answers OK to the rebuilt screen
        PersonEditPicsActivity rebuilt = screen.recreate().get();
        shadowOf(rebuilt).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(rebuilt.getString(R.string.kc_file_not_exist), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the profile editor from the Mine tab and taps the album's first picture (the "add" one when empty). */
    private static PersonEditPicsActivity openAlbum(MainFrameActivity frame) {
        return openAlbumScreen(frame).get();
    }

    private static ActivityController<PersonEditPicsActivity> openAlbumScreen(MainFrameActivity frame) {
        PersonInfoEditActivity info = PersonInfoEditJobTest.openEdit(frame);
        ViewGroup photos = info.findViewById(R.id.llPersonInfoEditPhotos);
        TestBackend.await(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        return Robolectric.buildActivity(PersonEditPicsActivity.class, shadowOf(info).getNextStartedActivity()).setup();
    }
}
