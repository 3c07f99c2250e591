/*
 * Supplies the tab strip of InviteShareDialogActivity, with the tab count and titles taken from
 * the activity's pagerAdapter. Each title is a colour-transition view that shifts between grey and
 * the accent colour. It forwards clicks, with its index, to InviteTabClickListener. A single
 * rounded line indicator in the accent colour marks the selected tab.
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

/**
 * 分享方式导航适配器
 */
class InviteTabAdapter extends CommonNavigatorAdapter {
    final InviteShareDialogActivity activity;

    InviteTabAdapter(InviteShareDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Returns 0 while pagerAdapter is null, so no titles are requested before it is set;
        // getTitleView depends on this because it uses pagerAdapter without a null check.
        return activity.pagerAdapter == null ? 0 : activity.pagerAdapter.getCount();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
        titleView.setText(activity.pagerAdapter.getPageTitle(index));
        titleView.setTextSize(15);
        titleView.setNormalColor(Color.parseColor("#BBBBBB"));
        titleView.setSelectedColor(Color.parseColor("#30C8FA"));
        titleView.setOnClickListener(new InviteTabClickListener(this, index));
        return titleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2f));
        // MODE_EXACTLY makes the line use the fixed 20dp width set below rather than the width of
        // the title.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setLineHeight(UIUtil.dip2px(context, 3));
        indicator.setLineWidth(UIUtil.dip2px(context, 20));
        indicator.setRoundRadius(UIUtil.dip2px(context, 2));
        indicator.setColors(Color.parseColor("#30C8FA"));
        return indicator;
    }
}
