/*
 * Supplies the tab titles and underline for the withdraw screen's indicator, reading the count and
 * titles from the fragment's pagerAdapter. Each title gets a WithdrawTabClickListener carrying its
 * index. The ViewPagerHelper binding in the fragment drives the colour fade and the line movement.
 */
package com.ixdarix.knowchat.group.invite;

import android.content.Context;
import android.graphics.Color;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 导航标题Adapter
 */
class WithdrawTitleNavigatorAdapter extends CommonNavigatorAdapter {

    final InviteWithdrawFragment fragment;

    WithdrawTitleNavigatorAdapter(InviteWithdrawFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Returns 0 until pagerAdapter exists, and 2 after that.
        return fragment.pagerAdapter == null ? 0 : fragment.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // ColorTransitionPagerTitleView blends between the normal and selected colours as the page
        // moves, rather than switching at once.
        final SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        // The title text comes from WithdrawPagerAdapter.titles at the same index.
        simplePagerTitleView.setText(fragment.pagerAdapter.getPageTitle(index));
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(Color.parseColor("#BBBBBB"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#22242A"));
        simplePagerTitleView.setOnClickListener(new WithdrawTabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        final LinePagerIndicator indicator = new LinePagerIndicator(context);
        // Different start and end interpolators move the line's two ends at different speeds
        // during a page change, so the line stretches and then shrinks.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // MODE_EXACTLY draws the line at the fixed width set below instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#22242A"));

        return indicator;
    }

}
