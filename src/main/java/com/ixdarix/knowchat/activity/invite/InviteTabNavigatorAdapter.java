/*
 * Supplies the tab titles and the underline indicator for a magic-indicator navigator. It reads
 * the page count and titles from the details activity's pager adapter, and each title gets a click
 * listener carrying its index.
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

class InviteTabNavigatorAdapter extends CommonNavigatorAdapter {
    final InviteDetailsActivity activity;

    InviteTabNavigatorAdapter(InviteDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Reports zero tabs while the activity has no pager adapter, so the navigator builds no
        // titles until getTitleView can read one.
        return activity.pagerAdapter == null ? 0 : activity.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(activity.pagerAdapter.getPageTitle(index));
        titleView.setTextSize(15);
        // Titles blend from this grey to the dark selected color as the pager moves between pages.
        titleView.setNormalColor(Color.parseColor("#BBBBBB"));
        titleView.setSelectedColor(Color.parseColor("#22242A"));
        titleView.setOnClickListener(new PageTabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        // MODE_EXACTLY draws the line at the fixed 20 dp width set below rather than at the
        // title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 10));
        indicator.setColors(Color.parseColor("#22242A"));
        return indicator;
    }
}
