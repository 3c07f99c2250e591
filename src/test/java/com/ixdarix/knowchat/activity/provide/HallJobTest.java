package com.ixdarix.knowchat.activity.provide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.MemberAlbum;
import com.ixdarix.knowchat.group.information.perfect.PerfectInfoJobTest;
import com.ixdarix.knowchat.view.wheelview.CityWheelView;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The hall lists the other members' cards; the active tab pins the member's own card once per cool time; the
 * filter and the city tab's picker change what a tab lists.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the sign-up from the launcher first, before the other leaves a member signed in
public class HallJobTest {

    private static <T extends Fragment> T child(FragmentActivity frame, Class<T> type) {
        for (Fragment tab : frame.getSupportFragmentManager().getFragments()) {
            if (tab.isAdded()) {
                for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(f)) {
                        return type.cast(f);
                    }
                }
            }
        }
        return null;
    }

    /** Whether the tab lists the card of a member, by nickname or id. */
    private static boolean lists(BaseProvideFragment tab, String member) {
        for (MemberAlbum album : tab.albums) {
            if (member.equals(album.nickname) || member.equals(album.memberID)) {
                return true;
            }
        }
        return false;
    }

    private static List<TextView> texts(View view, int id, List<TextView> found) {
        if (view.getId() == id) {
            found.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
        return found;
    }

    /** Taps a tab of the hall's tab bar, as the user does; returns its title. */
    private static TextView tapTab(MainFrameActivity frame, int index) {
        List<TextView> found = texts(frame.findViewById(R.id.provideMagicIndicator), R.id.tv_provide_title, new ArrayList<>());
        View tab = found.get(index);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return found.get(index);
    }

    @Test
    public void hallListsOthersAndPinsOwnCard() {
        TestBackend.signIn("13910000201", "小雅", "Female");
        String me = TestBackend.signIn("13910000202", "阿杰", "Male");
        ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class).setup();
        MainFrameActivity frame = controller.get();
        TestBackend.await(() -> child(frame, InviteRewardFragment.class) != null);
        InviteRewardFragment recommend = child(frame, InviteRewardFragment.class);
        TestBackend.await(() -> lists(recommend, "小雅"));
        assertFalse(lists(recommend, "阿杰"));

        ViewPager pager = frame.findViewById(R.id.vp_provide);
        pager.setCurrentItem(2);
        TestBackend.await(() -> child(frame, RocketFragment.class) != null && child(frame, RocketFragment.class).toTopView != null);
        RocketFragment active = child(frame, RocketFragment.class);
        TestBackend.await(() -> lists(active, "小雅"));
        active.toTopView.performClick();
        TestBackend.await(() -> me.equals(active.albums.get(0).memberID));
        assertFalse(active.toTopView.isEnabled());
        controller.destroy();
    }

    @Test
    public void filterAndCityPickerChangeTheLists() {
        PerfectInfoJobTest.signUpAt("13910000211", PerfectInfoJobTest.IN_GUANGZHOU);
        String cantonese = PrefsCache.getMemberId();
        TestBackend.signIn("13910000212", "小美", "Female");
        TestBackend.signIn("13910000213", "阿明", "Male");
        TestBackend.signIn("13910000214", "阿强", "Male");
        ActivityController<MainFrameActivity> controller = Robolectric.buildActivity(MainFrameActivity.class).setup();
        MainFrameActivity frame = controller.get();

        // the active tab shows a man the women; the filter's "all" adds the men
        tapTab(frame, 2);
        TestBackend.await(() -> child(frame, RocketFragment.class) != null);
        RocketFragment active = child(frame, RocketFragment.class);
        TestBackend.await(() -> lists(active, "小美") && lists(active, cantonese));
        // the list's end loads the recommendations after the tab's own page, so the page is told by its request
        assertEquals("Female", active.browsePack.getGender());
        frame.findViewById(R.id.ivProvideFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        filter.findViewById(R.id.rbtnProvideFilterGenderAll).performClick();
        filter.findViewById(R.id.btn_provide_filter_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the tab reloads 100 ms after the jump to its top
        TestBackend.await(() -> lists(active, "阿明"));
        assertTrue(lists(active, "小美"));

        // the city tab: tapped again, it opens the picker; a city's page holds the cards of that city
        tapTab(frame, 3);
        TestBackend.await(() -> child(frame, ProvideTypeFragment.class) != null);
        ProvideTypeFragment city = child(frame, ProvideTypeFragment.class);
        TestBackend.await(() -> lists(city, "小美"));
        TextView cityTab = tapTab(frame, 3);
        Dialog picker = ShadowDialog.getLatestDialog();
        ((CityWheelView) picker.findViewById(R.id.wvProvince)).setCurrentItem(10);
        ((CityWheelView) picker.findViewById(R.id.wvCity)).setCurrentItem(1);
        picker.findViewById(R.id.tvConfirm).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("广州市", cityTab.getText().toString());
        TestBackend.await(() -> !city.albums.isEmpty() && cantonese.equals(city.albums.get(0).memberID));
        // her card shows the city where she signed up
        city.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        city.recyclerView.layout(0, 0, 1080, 1920);
        assertEquals("广州市", texts(city.recyclerView, R.id.tv_provide_card_city, new ArrayList<>()).get(0).getText().toString());
        controller.destroy();
    }
}
