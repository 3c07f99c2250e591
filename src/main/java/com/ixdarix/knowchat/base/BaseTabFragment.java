/*
 * Tab fragment base that shows the pages from getFragments() in a ViewPager, with one title per
 * page in a MagicIndicator tab bar. initViews finds both widgets in fragment_basic_tab. initData,
 * which runs later in onActivityCreated, checks the two lists, installs the pager adapter on the
 * child fragment manager and binds the indicator to the pager. Titles and fragments must line up
 * by index.
 */
package com.ixdarix.knowchat.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.DisplayUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.ScalePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Function:基础的tab tabFragment基类 ,
 */

public abstract class BaseTabFragment extends BaseFragment {

    protected ViewPager viewPager;

    private FragmentListPagerAdapter pagerAdapter;
    private List<String> titles;
    private MagicIndicator magicIndicator;
    /**
     * Package-private; holds the pages once initData has run.
     */
    List<Fragment> fragments;

    @Override
    protected void initViews(View view) {
        super.initViews(view);
        magicIndicator = view.findViewById(R.id.basic_tab_magic_indicator);
        viewPager = view.findViewById(R.id.basic_tab_view_pager);
    }

    @Override
    protected void initData() {
        super.initData();
        fragments = getFragments();
        if (fragments == null)
            throw new IllegalArgumentException("The elements must be exist !");

        titles = getTitles();
        if (titles == null)
            throw new IllegalArgumentException("The titles must be exist !");
        // Each page needs a title at the same index, because getTitleView reads titles.get(index).
        if (fragments.size() != titles.size())
            throw new IllegalArgumentException("The elements and titles should be the same length");
        // The child fragment manager keeps the pages nested in this fragment's lifecycle.
        pagerAdapter = new FragmentListPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        initMagicIndicator();
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new TabNavigatorAdapter(this));
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager's scroll and selection events to the indicator, so the tab highlight
        // follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    protected IPagerTitleView getTitleView(Context context, final int index) {
        // The title's text colour moves between #BBBBBB when not selected and #22242A when
        // selected; clicks go to a TabClickListener built with this fragment and the index.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(titles.get(index));
        simplePagerTitleView.setTextSize(12);
        simplePagerTitleView.setNormalColor(Color.parseColor("#BBBBBB"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#22242A"));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    protected IPagerIndicator getIndicator(Context context) {
        ScalePagerIndicator indicator = new ScalePagerIndicator(context);
        // Offsets the indicator vertically by 7 dp, converted to pixels for the current screen.
        indicator.setOffsetY(DisplayUtil.dipToPx(context, 7));
        return indicator;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_basic_tab;
    }

    protected abstract List<String> getTitles();

    protected abstract List<Fragment> getFragments();
}
