/*
 * Top-tab container for dynamic lists: a ViewPager holds three NearbyDynamicFragment pages
 * ("Newest", "NearBy", "Attention"), and a MagicIndicator tab strip is bound to it.
 * TabNavigatorAdapter draws the tabs from pagerAdapter, TabClickListener moves the pager, and
 * TabPageChangeListener reports tab switches. The "ViewMomentsCards" analytics timer is started
 * and ended at every visibility change: user hint, resume and pause, parent-hidden EventBus
 * events, and page selection. Each call carries the current tab title held in location. EventBus
 * registration runs from onCreate to onDetach.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyDynamicFragment;
import com.ixdarix.knowchat.event.ActiveHolder;
import com.ixdarix.knowchat.utils.AndroidVersion;
import com.ixdarix.knowchat.utils.Analytics;
import com.ixdarix.knowchat.utils.DisplayUtil;
import com.ixdarix.knowchat.utils.StatusBarUtil;

import java.util.HashMap;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment containing a top tab indicator and a pager of dynamic lists.
 */
public class NearbyFragment extends BaseFragment {

    /**
     * Package-visible so TabClickListener can move the pager through the adapter's back-reference.
     */
    ViewPager viewPager;
    /**
     * Package-visible because TabNavigatorAdapter reads its count and titles, and
     * TabPageChangeListener reads page titles from it.
     */
    NearbyPagerAdapter pagerAdapter;
    private Context context;
    /**
     * Screen height taken from the "RVH" argument and passed unchanged to every page fragment.
     */
    private int viewType;
    /**
     * Index i holds the page shown at pager position i. It is only assigned in onViewCreated.
     */
    private Fragment[] fragments;
    /**
     * Last value given to setUserVisibleHint. The timer in onResume and onPause only runs while
     * this is true.
     */
    private boolean userVisible;
    /**
     * Set from ActiveHolder.active events, so the timer pauses while the parent reports this
     * screen as hidden.
     */
    private boolean fragmentHidden;

    private MagicIndicator magicIndicator;
    private String[] titles = {"最新", "附近", "关注"};
    /**
     * Title of the selected tab, sent as "Location_Moments" with every analytics call. It starts
     * at the first title because the pager opens on page 0.
     */
    String location = titles[0];

    /**
     * Use this factory: onCreate reads the "RVH" argument through getArguments() with no null
     * check.
     */
    public static NearbyFragment newInstance(int viewType) {
        NearbyFragment fragment = new NearbyFragment();
        Bundle args = new Bundle();
        args.putInt("RVH", viewType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisible = isVisibleToUser;
        // fragments is filled in onViewCreated, so checking for a view skips the reload when the
        // hint arrives before the pages exist.
        if (getView() != null) {
            if (isVisibleToUser) {
                for (int i = 0; i < fragments.length; i++) {
                    // The cast holds because onViewCreated only puts NearbyDynamicFragment
                    // instances in the array.
                    final NearbyDynamicFragment fragment = (NearbyDynamicFragment) fragments[i];
                    if ("NearBy".equals(fragment.getDynamicType())) {
                        // The "NearBy" page first runs its location permission check. Every other
                        // listed type reloads at once with two empty arguments.
                        fragment.checkLocationPermission();
                    } else if ("Newest".equals(fragment.getDynamicType())) {
                        fragment.loadDynamicList("", "");
                    } else if ("Attention".equals(fragment.getDynamicType())) {
                        fragment.loadDynamicList("", "");
                    } else if ("Newest_Fixed".equals(fragment.getDynamicType())) {
                        fragment.loadDynamicList("", "");
                    } else if ("SameCity_Fixed".equals(fragment.getDynamicType())) {
                        fragment.loadDynamicList("", "");
                    }
                }
                if (isVisibleToUser) {
                    if (getView() != null) {
                        HashMap<String, Object> properties = new HashMap<>();
                        // Reports the view under the tab that is currently selected, for example
                        // "最新" right after the screen opens.
                        properties.put("Location_Moments", location);
                        Analytics.trackWithProperties("ViewMomentsCards", properties);
                    }
                }
                Analytics.startTimer("ViewMomentsCards");
            } else {
                // Becoming invisible closes the timer started above, tagged with the same tab
                // title.
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Location_Moments", location);
                Analytics.endTimerWithProperties("ViewMomentsCards", properties);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the "RVH" key is missing. getArguments() itself must be non-null.
        this.viewType = getArguments().getInt("RVH", 0);
        // Paired with the unregister in onDetach. Without it, onMeetFragmentHiddenChange never
        // receives ActiveHolder events.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nearby, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.vpNearby);

        // Array order sets tab order and must match titles: "Newest" is shown as 最新, "NearBy" as
        // 附近 and "Attention" as 关注.
        fragments=new Fragment[] {
                NearbyDynamicFragment.newInstance(viewType,"Newest"),
                NearbyDynamicFragment.newInstance(viewType,"NearBy"),
                NearbyDynamicFragment.newInstance(viewType,"Attention")};

        // The child fragment manager keeps the page fragments nested under this fragment's
        // lifecycle.
        pagerAdapter = new NearbyPagerAdapter(fragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        // Runs after pagerAdapter is set, because TabNavigatorAdapter.getCount returns 0 while
        // pagerAdapter is null.
        initIndicator(view);
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        // Runs while the view is first created, so the new margin applies at the first layout
        // pass.
        adjustIndicatorMargin();
    }

    private void adjustIndicatorMargin() {
        if (AndroidVersion.isAtLeastL()) {
            // Top margin is the status bar height plus 45dp. For example, a 72px status bar at
            // density 3 gives 72 + 135 = 207px.
            int statusBarHeight = StatusBarUtil.getStatusBarHeightPx(getActivity());
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) magicIndicator.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight + DisplayUtil.dipToPx(context, 45.0F), 0, 0);
        }
    }

    private void initIndicator(View view){
        magicIndicator = view.findViewById(R.id.dynamicMagicIndicator);
        CommonNavigator commonNavigator = new CommonNavigator(context);
        // Adjust mode spreads the tabs evenly across the strip width instead of sizing them to
        // their text.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Binding lets the indicator follow pager scrolls and page selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes only when both this fragment and its parent are showing and the first
        // ("Newest") page is current.
        if (this.getUserVisibleHint()) {
            if (this.getParentFragment() != null && !this.getParentFragment().isHidden()) {
                if (viewPager.getCurrentItem() == 0) {
                    NearbyDynamicFragment fragment = (NearbyDynamicFragment) fragments[0];
                    // dataChanged acts as a one-shot flag. It is cleared after the reload so the
                    // next onStart does not reload again.
                    if (fragment.dataChanged){
                        fragment.checkLocationPermission();
                        fragment.dataChanged = false;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the timer after a pause, but only if the screen was visible and not hidden by
        // its parent, to balance onPause.
        if (!fragmentHidden && userVisible) {
            Analytics.startTimer("ViewMomentsCards");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!fragmentHidden && userVisible) {
            HashMap<String, Object> properties = new HashMap<>();
            properties.put("Location_Moments", location);
            Analytics.endTimerWithProperties("ViewMomentsCards", properties);
        }
    }

    @SuppressWarnings("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMeetFragmentHiddenChange(ActiveHolder holder) {
        // active=true means hidden here. The timer only reacts while the user hint is visible, so
        // it never starts for a tab that is off screen.
        fragmentHidden = holder.active;
        if (userVisible) {
            if (fragmentHidden) {
                HashMap<String, Object> properties = new HashMap<>();
                properties.put("Location_Moments", location);
                Analytics.endTimerWithProperties("ViewMomentsCards", properties);
            } else {
                Analytics.startTimer("ViewMomentsCards");
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Resets to the first tab title because a newly created pager opens on page 0.
        location = titles[0];
        EventBus.getDefault().unregister(this);
        // Drops the Context taken in onAttach so it is not held after detach.
        context=null;
    }

    /**
     * Serves pages from the prebuilt array instead of creating them in getItem, so the page
     * instances are the ones that the fragments field casts and calls.
     */
    class NearbyPagerAdapter extends FragmentPagerAdapter {

        private Fragment[] fragments;

        public NearbyPagerAdapter(Fragment[] fragments, FragmentManager fm) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            // Count comes from titles, so it needs fragments to have one entry for each title
            // (three here).
            return titles.length;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
    }

}
