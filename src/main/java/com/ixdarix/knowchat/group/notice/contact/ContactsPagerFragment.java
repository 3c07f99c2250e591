/*
 * Hosts three contact-list tabs in a ViewPager with a MagicIndicator tab bar. Each tab fragment is
 * created up front with list types 1, 2 and 3 for positions 0, 1 and 2. The pager adapter serves
 * them from the tabFragments array, which the page-change listener also reads to refresh a tab
 * when it is selected. initData builds the titles, adapter and indicator, then shows red dots for
 * pending new fans or friends. tabTitles and redDotViews are shared by index with the listener and
 * the indicator adapter.
 */
package com.ixdarix.knowchat.group.notice.contact;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.base.BaseFragment;
import com.ixdarix.knowchat.common.manager.AnalyticsTracker;
import com.ixdarix.knowchat.common.manager.NoticeBadgeManager;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class ContactsPagerFragment extends BaseFragment {
    private static final int PAGE_ATTENTION = 0;
    private static final int PAGE_FRIENDS = 2;
    private static final int PAGE_FANS = 1;

    /**
     * ViewPager
     */
    ViewPager viewPager;
    /**
     * 指示器
     */
    private MagicIndicator magicIndicator;

    String[] tabTitles;

    /**
     * Tab Fragments（关注、粉丝、好友）
     */
    ContactListFragment[] tabFragments = new ContactListFragment[]{ContactListFragment.newInstance(1), ContactListFragment.newInstance(2), ContactListFragment.newInstance(3)};

    ContactsPagerAdapter pagerAdapter;
    /**
     * Indexed by tab position; initData and the page listener call get(1) and get(2), which throw
     * if the list holds fewer entries at that moment.
     */
    List<ImageView> redDotViews = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_contacts;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        viewPager = rootView.findViewById(R.id.vp_contacts);
        magicIndicator = rootView.findViewById(R.id.magic_indicator_contacts);
    }

    @Override
    protected void onActivityReady() {
        super.onActivityReady();
        viewPager.addOnPageChangeListener(new ContactsPageChangeListener(this));
    }

    @Override
    protected void initData() {
        super.initData();
        tabTitles = new String[]{getString(R.string.kc_attention), getString(R.string.kc_fans), getString(R.string.kc_friends)};
        // Uses the child fragment manager so the tab fragments belong to this fragment; viewPager
        // must already have been set by initViews.
        pagerAdapter = new ContactsPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        //初始化指示器
        initMagicIndicator();

        // Runs after initMagicIndicator, which hands this fragment to the indicator adapter. Dots
        // are only made visible here; the page listener hides them.
        if (NoticeBadgeManager.getInstance().hasNewFans()){
            redDotViews.get(1).setVisibility(View.VISIBLE);
        }
        if (NoticeBadgeManager.getInstance().hasNewFriends()){
            redDotViews.get(2).setVisibility(View.VISIBLE);
        }

        //关注打点
        AnalyticsTracker.trackViewFriendsList(tabTitles[PAGE_ATTENTION]);
    }

    /**
     * 初始化MagicIndicator
     */
    private void initMagicIndicator() {
        //指示器容器
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        //自适应大小
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new ContactsIndicatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        //绑定viewpager
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    class ContactsPagerAdapter extends FragmentPagerAdapter {

        public ContactsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The page count follows tabTitles, so tabTitles and tabFragments must stay the same
            // length.
            return tabTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment for the position instead of creating a new one.
            return tabFragments[position];
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the pager hands back the existing fragment, so keep the array in step.
            Object item = super.instantiateItem(container, position);
            tabFragments[position] = (ContactListFragment) item;
            return item;
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }
    }
}
