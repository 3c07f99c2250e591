/*
 * Builds the guard page as tabs in a ViewPager. In onCreate the stored gender decides the tabs.
 * "Male" gets three GuardListPageFragment tabs of types 1 to 3, and any other or missing value
 * gets two tabs of types 4 and 5. The titles array and the fragments list are filled in the same
 * order, so tab index i means the same page in both. onViewCreated then attaches a
 * FragmentPagerAdapter over those lists, a MagicIndicator tab strip tied to the ViewPager, and a
 * PageSelectListener. When the fragment becomes visible again after its view exists, the tab at
 * currentPosition is asked to schedule a refresh.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.session.PreferenceHelper;
import com.ixdarix.knowchat.config.ConfigKeys;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 实现功能：守护页，按用户性别展示不同的守护列表标签
 */
public class GuardListFragment extends BaseFragment {
    private Context context;
    GuardListPagerAdapter pagerAdapter;
    /**
     * This index is the tab refreshed in setUserVisibleHint, and it starts at the first tab.
     */
    int currentPosition = 0;
    /**
     * The array stays empty until onCreate, so the adapter reports zero pages before then.
     */
    private String[] titles = new String[0];
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * ongoingFragment is only created on the male branch and stays null otherwise.
     */
    private GuardListPageFragment waitingFragment, ongoingFragment, recentFragment;
    private FrameLayout progressRing;
    ViewPager viewPager;
    /**
     * This flag guards setUserVisibleHint, which can run before onViewCreated, while pagerAdapter
     * is still null. It is cleared again in onDestroy.
     */
    private boolean pageLoaded = false;

    public static GuardListFragment newInstance() {
        return new GuardListFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null or unrecognised gender takes the two-tab branch.
        if ("Male".equals(PreferenceHelper.getString(ConfigKeys.GENDER))) {
            titles = new String[]{"等待守护", "正在守护", "最近守护"};
            waitingFragment = GuardListPageFragment.newInstance(1);
            ongoingFragment = GuardListPageFragment.newInstance(2);
            recentFragment = GuardListPageFragment.newInstance(3);
            fragments.add(waitingFragment);
            fragments.add(ongoingFragment);
            fragments.add(recentFragment);
        } else {
            titles = new String[]{"等待守护", "最近守护"};
            waitingFragment = GuardListPageFragment.newInstance(4);
            recentFragment = GuardListPageFragment.newInstance(5);
            fragments.add(waitingFragment);
            fragments.add(recentFragment);
        }
        AnalyticsTracker.trackGuardAccess();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The cast holds because fragments only ever contains GuardListPageFragment instances.
        if (isVisibleToUser && pageLoaded) {
            ((GuardListPageFragment) pagerAdapter.getItem(currentPosition)).scheduleRefresh();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.guardlist_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // From here on, a visibility change may touch pagerAdapter, which is created a few lines
        // below on the same thread.
        pageLoaded = true;
        progressRing = (FrameLayout) view.findViewById(R.id.flProgressRing);
        viewPager = (ViewPager) view.findViewById(R.id.vpGuardList);
        // The child fragment manager is used, so the page fragments live inside this fragment's
        // lifecycle.
        pagerAdapter = new GuardListPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // initIndicator reads the viewPager field, so it must run after viewPager is assigned and
        // given its adapter.
        this.initIndicator(view);
        viewPager.addOnPageChangeListener(new PageSelectListener(this));
    }

    private void initIndicator(View rootView) {
        MagicIndicator magicIndicator = (MagicIndicator) rootView.findViewById(R.id.guardListMagicIndicator);
        CommonNavigator indicatorNavigator = new CommonNavigator(context);
        // Adjust mode shares the strip's width equally among the tabs.
        indicatorNavigator.setAdjustMode(true);
        indicatorNavigator.setAdapter(new TabIndicatorAdapter(this));
        magicIndicator.setNavigator(indicatorNavigator);
        // Binding keeps the tab strip in step with swipes and page selections.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDestroy() {
        pageLoaded = false;
        super.onDestroy();
    }

    class GuardListPagerAdapter extends FragmentPagerAdapter {

        public GuardListPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles and fragments must always be the same
            // length.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter returns the pre-built instances, so each index maps to one fixed page
            // fragment.
            return fragments.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }
    }
}
