package com.ixdarix.knowchat.activity.person;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.group.mine.MineJobTest;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A member edits her own profile; the new nickname is kept by the backend and shown when the page reopens. */
@RunWith(RobolectricTestRunner.class)
public class PersonInfoEditJobTest {

    @Test
    public void nicknameChangeIsSavedAndReloaded() {
        MainFrameActivity frame = MineJobTest.openMine("13940000201", "小林", "Female");
        PersonInfoEditActivity edit = openEdit(frame);
        TextView nickname = edit.findViewById(R.id.tvPersonInfoEditNickname);
        TestBackend.await(() -> "小林".contentEquals(nickname.getText()));

        edit.findViewById(R.id.llPersonInfoEditNickname).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_nick_name)).setText("林 林");
        dialog.findViewById(R.id.tvConfirm).performClick();
        TestBackend.await(() -> "林林".equals(edit.displayId));

        PersonInfoEditActivity again = openEdit(frame);
        TextView reloaded = again.findViewById(R.id.tvPersonInfoEditNickname);
        TestBackend.await(() -> "林林".contentEquals(reloaded.getText()));
    }

    /** Opens the profile editor by the Mine tab's "edit profile". */
    public static PersonInfoEditActivity openEdit(MainFrameActivity frame) {
        frame.findViewById(R.id.tv_mine_edit_profile).performClick();
        return MineJobTest.follow(frame);
    }
}
