/*
 * Supplies the tab strip for GuardListFragment: one color-transition title per page of its pager
 * adapter, plus a short white underline indicator. The count and titles are read from
 * fragment.pagerAdapter, so the strip mirrors that adapter's pages.
 */
package com.ixdarix.knowchat.activity.notice.guardlist;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class TabIndicatorAdapter extends CommonNavigatorAdapter {

    final GuardListFragment fragment;

    TabIndicatorAdapter(GuardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Returns 0 while pagerAdapter is unset, so the navigator shows no tabs until the pager
        // adapter exists.
        return fragment.pagerAdapter == null ? 0 : fragment.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // As the pager scrolls, the title fades from grey BBBBBB when unselected to white when
        // selected. Tapping it selects the same index.
        SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        colorTransitionPagerTitleView.setText(fragment.pagerAdapter.getPageTitle(index));
        colorTransitionPagerTitleView.setTextSize(14f);
        colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#BBBBBB"));
        colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
        colorTransitionPagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return colorTransitionPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed 10 dp width set
        // below rather than the title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // Sizes are given in dp and converted to pixels. A 2 dp radius on a 4 dp line gives fully
        // rounded ends.
        indicator.setLineHeight(UIUtil.dip2px(context, 4));
        indicator.setLineWidth(UIUtil.dip2px(context, 10));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#FFFFFF"));
        return indicator;
    }

}
