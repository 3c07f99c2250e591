/*
 * Supplies the MagicIndicator CommonNavigator with tab titles and an underline indicator for the
 * withdraw activity's ViewPager. The tab count and titles come from the activity's pagerAdapter,
 * and each title gets a TabClickListener that moves the pager to its index. The indicator is a
 * fixed-width rounded line that accelerates as it starts moving and decelerates as it settles.
 */
package com.ixdarix.knowchat.activity.invite;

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

class WithdrawTabAdapter extends CommonNavigatorAdapter {

    final InviteWithdrawActivity activity;

    WithdrawTabAdapter(InviteWithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Returns 0 while the activity has no pagerAdapter, so the navigator shows no tabs until
        // one is set.
        return activity.pagerAdapter == null ? 0 : activity.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // ColorTransitionPagerTitleView blends between the normal and selected colors below as
        // pages scroll.
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(activity.pagerAdapter.getPageTitle(index));
        titleView.setTextSize(14);
        titleView.setNormalColor(Color.parseColor("#BBBBBB"));
        titleView.setSelectedColor(Color.parseColor("#22242A"));
        // Each title gets its own listener carrying its index, so a tap selects the matching page.
        titleView.setOnClickListener(new TabClickListener(this,index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0F));
        // MODE_EXACTLY draws the line at the set width of 20 dp instead of following the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // The dp sizes are converted to pixels for this context's screen density before being
        // applied.
        indicator.setLineHeight(UIUtil.dip2px(context, 3.0D));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#22242A"));
        return indicator;
    }
}
