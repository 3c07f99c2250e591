/*
 * Builds the NearbyFragment tab strip for MagicIndicator. The tab count and titles come from the
 * fragment's pagerAdapter, each title gets a TabClickListener for its index, and a fixed-size
 * rounded line marks the selected tab.
 */
package com.ixdarix.knowchat.activity.accompany;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class TabNavigatorAdapter extends CommonNavigatorAdapter {
    final NearbyFragment fragment;

    TabNavigatorAdapter(NearbyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Returns 0 until pagerAdapter exists, so the navigator draws no tabs instead of failing
        // on a null adapter.
        return fragment.pagerAdapter == null ? 0 : fragment.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        // The title color fades between the normal grey and the selected white as the pager
        // scrolls.
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        simplePagerTitleView.setText(fragment.pagerAdapter.getPageTitle(index));
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(Color.parseColor("#BBBBBB"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this,index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the width set below rather than the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 14));
        // The radius is half of the 4dp height, so the ends are fully round. At density 3 the line
        // is 42 by 12 pixels with a radius of 6.
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }

}
