package com.ixdarix.knowchat.group.person.fragment;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.meeu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** H1: a member opens another member's home page, sees the profile, follows her and blocks her. */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeJobTest {

    @Test
    public void homePageShowsTheMemberFollowsAndBlocks() {
        String target = TestBackend.signIn("13940000101", "小红", "Female");
        TestBackend.signIn("13940000102", "阿强", "Male");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonHomeActivity.class)
                .putExtra(PersonHomeActivity.KEY_MEMBER_ID, target);
        PersonHomeActivity activity = Robolectric.buildActivity(PersonHomeActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.tv_home_nickname);
        TestBackend.await(() -> "小红".contentEquals(nickname.getText()));

        View follow = activity.findViewById(R.id.iv_person_info_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        TestBackend.await(() -> follow.getVisibility() == View.GONE);

        activity.findViewById(R.id.iv_home_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_add_black_list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        TestBackend.await(() -> "已将TA加入黑名单!".equals(ShadowToast.getTextOfLatestToast()));
    }
}
