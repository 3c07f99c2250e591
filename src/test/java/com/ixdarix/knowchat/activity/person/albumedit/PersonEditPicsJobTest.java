package com.ixdarix.knowchat.activity.person.albumedit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.activity.person.PersonInfoEditActivity;
import com.ixdarix.knowchat.activity.person.PersonInfoEditJobTest;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** H3: a member adds a picked photo to her album (upload, check, save) and finds it there on the next visit. */
@RunWith(RobolectricTestRunner.class)
public class PersonEditPicsJobTest {

    @Test
    public void pickedPhotoIsUploadedCheckedAndSaved() throws Exception {
        MainFrameActivity frame = MineJobTest.openMine("13940000301", "小雨", "Female");
        File photo = File.createTempFile("album", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});

        PersonEditPicsActivity edit = openAlbum(frame);
        TestBackend.await(() -> edit.loadingView.getVisibility() == View.GONE);
        edit.uploadPic(photo.getAbsolutePath()); // what the picker's callback does with the chosen file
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

    /** Opens the profile editor from the Mine tab and taps the album's first picture (the "add" one when empty). */
    private static PersonEditPicsActivity openAlbum(MainFrameActivity frame) {
        PersonInfoEditActivity info = PersonInfoEditJobTest.openEdit(frame);
        ViewGroup photos = info.findViewById(R.id.llPersonInfoEditPhotos);
        TestBackend.await(() -> photos.getChildCount() > 0);
        photos.getChildAt(0).performClick();
        return MineJobTest.follow(info);
    }
}
