/*
 * Main-frame page with two swipeable tabs, a dynamic list and a nearby-people list, shown in a
 * ViewPager with a MagicIndicator title strip. initViews sets the pager adapter first and then
 * builds the indicator, because the indicator's adapter and the final binding both use the pager.
 * The adapter creates each child fragment on first request and keeps it in a field, so later
 * requests get the same instance. initData then passes the top bar placeholder to the status bar
 * helper.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.accompany.NearbyFragment;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyPeopleFragment;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.adapter.BadgeNavigatorAdapter;
import com.ixdarix.knowchat.common.manager.StatusBarHelper;
import com.ixdarix.knowchat.utils.DisplayUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class DynamicFragment extends BaseFragment {

    /**
     * 动态
     */
    private static final int TAB_DYNAMIC = 0;
    /**
     * 附近
     */
    public static final int TAB_NEARBY = 1;

    /**
     * Tab titles in page order: index 0 is TAB_DYNAMIC and index 1 is TAB_NEARBY. The array length
     * sets the page count.
     */
    private String[] titles = {"动态", "附近的人"};

    private ViewPager viewPager;

    private NearbyFragment dynamicListFragment;
    private NearbyPeopleFragment nearbyFragment;
    private View dynamicBarHolder;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static DynamicFragment newInstance() {
        Bundle args = new Bundle();
        DynamicFragment fragment = new DynamicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mainframe_dynamic_fragment;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        dynamicBarHolder = rootView.findViewById(R.id.view_dynamic_bar_holder);
        viewPager = rootView.findViewById(R.id.vp_dynamic);

        DynamicPagerAdapter pagerAdapter = new DynamicPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        initMagicIndicator(rootView);
    }

    @Override
    protected void initData() {
        super.initData();
        // Uses the dynamicBarHolder found in initViews, so initViews must have run before this.
        StatusBarHelper.applyStatusBarHeight(dynamicBarHolder);
    }

    /**
     * 初始化tab
     */
    private void initMagicIndicator(View rootView) {
        MagicIndicator magicIndicator = rootView.findViewById(R.id.magic_indicator_dynamic);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        BadgeNavigatorAdapter navigatorAdapter = new BadgeNavigatorAdapter(titles, 1.6f, 1.0f);
        navigatorAdapter.setViewPager(viewPager);
        commonNavigator.setAdapter(navigatorAdapter);

        magicIndicator.setNavigator(commonNavigator);

        //加入分隔线
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // SHOW_DIVIDER_MIDDLE draws the TabIndicatorDrawable only between titles, so two titles
        // get one divider and none at the ends.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        TabIndicatorDrawable drawable = new TabIndicatorDrawable(this);
        titleContainer.setDividerDrawable(drawable);

        // Forwards the pager's scroll and selection events to the indicator, so it follows swipes
        // as well as taps.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    class DynamicPagerAdapter extends FragmentPagerAdapter {

        public DynamicPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int index) {
            if (index == TAB_DYNAMIC) {
                if (dynamicListFragment == null) {
                    // The list fragment receives the visible screen height measured when it is
                    // first created.
                    dynamicListFragment = NearbyFragment.newInstance(DisplayUtil.getVisibleScreenHeight(getActivity()));
                }
                return dynamicListFragment;

            } else if (index == TAB_NEARBY) {
                if (nearbyFragment == null) {
                    nearbyFragment = NearbyPeopleFragment.newInstance();
                }
                return nearbyFragment;
            }
            // getCount returns titles.length, so only positions 0 and 1 are requested for the two
            // titles.
            return null;
        }
    }
}
