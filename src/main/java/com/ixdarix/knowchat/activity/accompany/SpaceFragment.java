package com.ixdarix.knowchat.activity.accompany;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.activity.BaseFragment;
import com.ixdarix.knowchat.activity.accompany.nearby.NearbyDynamicFragment;
import com.ixdarix.knowchat.activity.discover.friendcircle.DynamicChangeNotifier;

/**
 * 空间: the space tab of the nearby page, the fixed dynamic lists (newest and same city) in a pager
 * under two text tabs. Each page loads its own list when its view is created.
 */
public class SpaceFragment extends BaseFragment {

    private final String[] titles = {"最新", "同城"};
    private int rootHeight;
    private Fragment[] fragments;
    private ViewPager viewPager;
    private TextView[] tabViews;

    /** rootHeight travels as "RVH" and is handed to every page, as NearbyFragment does. */
    public static SpaceFragment newInstance(int rootHeight) {
        SpaceFragment fragment = new SpaceFragment();
        Bundle args = new Bundle();
        args.putInt("RVH", rootHeight);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootHeight = getArguments() == null ? 0 : getArguments().getInt("RVH", 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.accompany_space_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragments = new Fragment[]{
                NearbyDynamicFragment.newInstance(rootHeight, DynamicChangeNotifier.NEWEST_FIXED_TYPE),
                NearbyDynamicFragment.newInstance(rootHeight, DynamicChangeNotifier.SAME_CITY_FIXED_TYPE)};
        viewPager = (ViewPager) view.findViewById(R.id.vpSpace);
        viewPager.setAdapter(new SpacePagerAdapter(getChildFragmentManager()));
        tabViews = new TextView[]{(TextView) view.findViewById(R.id.tvSpaceTabNewest),
                (TextView) view.findViewById(R.id.tvSpaceTabSameCity)};
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setText(titles[i]);
            tabViews[i].setOnClickListener(new SpaceTabClickListener(i));
        }
        viewPager.addOnPageChangeListener(new SpacePageChangeListener());
        selectTab(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Showing the tab again reloads the page on screen from its first item.
        if (isVisibleToUser && getView() != null) {
            ((NearbyDynamicFragment) fragments[viewPager.getCurrentItem()]).loadDynamicList("", "");
        }
    }

    final void selectTab(int index) {
        for (int i = 0; i < tabViews.length; i++) {
            tabViews[i].setTextColor(i == index ? Color.parseColor("#FF222222") : Color.parseColor("#FF999999"));
        }
    }

    final class SpaceTabClickListener implements View.OnClickListener {
        private final int index;

        SpaceTabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(index);
        }
    }

    final class SpacePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    }

    final class SpacePagerAdapter extends FragmentPagerAdapter {

        SpacePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments[position] = fragment;
            return fragment;
        }
    }
}
