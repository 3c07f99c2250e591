package com.ixdarix.knowchat.activity.accompany;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.TestBackend;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicBaseAdapter;
import com.ixdarix.knowchat.activity.accompany.nearby.DynamicDetailJobTest;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyDynamicFragment;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;
import com.ixdarix.knowchat.activity.mainframe.MainFrameActivity;
import com.ixdarix.knowchat.entity.Dynamic;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The feed of dynamics, opened from the main frame's nearby tab. */
@RunWith(RobolectricTestRunner.class)
public class DynamicJobTest {

    /**
     * The signed-in member enters the main frame, taps the nearby tab and its 空间 title; returns the newest dynamics
     * there (its activity is the main frame).
     */
    public static NearbyDynamicFragment openFeed() {
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class).setup().get();
        frame.findViewById(R.id.fl_main_menu_nearby).performClick();
        MagicIndicator bar = frame.findViewById(R.id.magic_indicator_plp_nearby);
        ((CommonNavigator) bar.getChildAt(0)).getTitleContainer().getChildAt(2).performClick(); // 空间
        shadowOf(Looper.getMainLooper()).idle(); // the shown tab lays out its pages
        for (Fragment tab : frame.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tab.getChildFragmentManager().getFragments()) {
                for (Fragment list : page instanceof SpaceFragment ? page.getChildFragmentManager().getFragments()
                        : new java.util.ArrayList<Fragment>()) {
                    if (list instanceof NearbyDynamicFragment && DynamicChangeNotifier.NEWEST_FIXED_TYPE.equals(((NearbyDynamicFragment) list).getDynamicType())) {
                        return (NearbyDynamicFragment) list;
                    }
                }
            }
        }
        throw new AssertionError("no newest dynamics on the 空间 page");
    }

    @Test
    public void newestTabShowsAnotherMembersDynamic() {
        String author = TestBackend.signIn("13930000001", "阿菲", "2");
        DynamicDetailJobTest.publish(author, "今天天气真好");

        TestBackend.signIn("13930000002", "阿明", "1");
        RecyclerView list = openFeed().getView().findViewById(R.id.rvNearbyDynamic);
        DynamicBaseAdapter adapter = (DynamicBaseAdapter) list.getAdapter();
        TestBackend.await(() -> !adapter.getData().isEmpty());
        Dynamic shown = adapter.getData().get(0);
        assertEquals("今天天气真好", shown.summary);
        assertEquals(author, shown.dynamicId);
        assertEquals("阿菲", shown.userId);
    }
}
