/*
 * Supplies the tab strip of MixWithDrawExchActivity: one title view for each entry in titles, plus
 * a fixed-size underline indicator. Clicking a title moves the activity's pager to that index.
 * ColorTransitionPagerTitleView blends between the grey normal color and the dark selected color
 * while the user swipes.
 */
package com.ixdarix.knowchat.group.invite;

import android.content.Context;
import android.graphics.Color;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

class TitleNavigatorAdapter extends CommonNavigatorAdapter {

    final MixWithDrawExchActivity activity;

    TitleNavigatorAdapter(MixWithDrawExchActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null array yields zero tabs instead of throwing; otherwise the count follows titles.
        return activity.titles == null ? 0 : activity.titles.length;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
        // The label comes from pagerAdapter, so that field must be set before the navigator asks
        // for titles. The activity ensures this by calling initIndicator after initViews.
        simplePagerTitleView.setText(activity.pagerAdapter.getPageTitle(index));
        simplePagerTitleView.setTextSize(14);
        simplePagerTitleView.setNormalColor(Color.parseColor("#BBBBBB"));
        simplePagerTitleView.setSelectedColor(Color.parseColor("#22242A"));
        simplePagerTitleView.setOnClickListener(new TabClickListener(this, index));
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In exact mode the line keeps the width given below instead of matching each title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        // A 3dp height, a 16dp width and 2dp corners are converted to pixels for the device
        // density.
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 16));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#3BB0F8"));
        return indicator;
    }
}
