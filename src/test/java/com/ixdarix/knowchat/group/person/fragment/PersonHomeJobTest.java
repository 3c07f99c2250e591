package com.ixdarix.knowchat.group.person.fragment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.meeu.R;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A member opens another member's home page from her card in the hall, sees the profile, follows her and blocks her.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonHomeJobTest {

    @Test
    public void homePageShowsTheMemberFollowsAndBlocks() {
        String target = TestBackend.signIn("13940000101", "小红", "Female");
        TestBackend.signIn("13940000102", "阿强", "Male");
        PersonHomeActivity activity = ProvideVideoCallJobTest.openHerPage("小红"); // her card in the hall
        assertEquals(target, activity.getIntent().getStringExtra(PersonHomeActivity.KEY_MEMBER_ID));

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
