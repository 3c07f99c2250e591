package com.ixdarix.knowchat.group.person.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.DynamicJobTest;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailJobTest;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicBaseAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyDynamicFragment;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicListActivity;
import com.ixdarix.knowchat.group.person.PersonHomeActivity;
import com.ixdarix.meeu.R;
import com.zalravan.provide.video.ProvideVideoCallJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * H1: a member opens another member's home page from her card in the hall, sees the profile, follows her and blocks her. F4: from a feed
 * avatar, her page shows her dynamics, and "see more" lists them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp") // the hall's list needs a tall screen (see ProvideVideoCallJobTest)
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

    @Test
    public void feedAvatarOpensThePageWhoseSeeMoreListsHerDynamics() {
        String author = TestBackend.signIn("13940000103", "小兰", "Female");
        DynamicDetailJobTest.publish(author, "周末去爬山");

        TestBackend.signIn("13940000104", "阿杰", "Male");
        NearbyDynamicFragment feed = DynamicJobTest.openFeed();
        RecyclerView list = feed.getView().findViewById(R.id.rvNearbyDynamic);
        TestBackend.await(() -> !((DynamicBaseAdapter) list.getAdapter()).getData().isEmpty());
        // the feed's layout stand-in leaves the list no height: it is given the screen's
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 470);
        list.getChildAt(0).findViewById(R.id.ivIcon).performClick();
        Intent home = shadowOf(feed.getActivity()).getNextStartedActivity();
        assertEquals(author, home.getStringExtra(PersonHomeActivity.KEY_MEMBER_ID));

        PersonHomeActivity page = Robolectric.buildActivity(PersonHomeActivity.class, home).setup().get();
        TestBackend.await(() -> page.findViewById(R.id.tv_see_more) != null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the page shows its content after 750 ms
        View seeMore = page.findViewById(R.id.tv_see_more);
        assertTrue(seeMore.isShown());
        seeMore.performClick();
        Intent more = shadowOf(page).getNextStartedActivity();
        assertEquals(DynamicListActivity.class.getName(), more.getComponent().getClassName());
        DynamicListActivity dynamics = Robolectric.buildActivity(DynamicListActivity.class, more).setup().get();
        DynamicBaseAdapter listed = (DynamicBaseAdapter) ((RecyclerView) dynamics.findViewById(R.id.rvDynamicList)).getAdapter();
        TestBackend.await(() -> !listed.getData().isEmpty());
        assertEquals("周末去爬山", listed.getData().get(0).summary);
    }
}
