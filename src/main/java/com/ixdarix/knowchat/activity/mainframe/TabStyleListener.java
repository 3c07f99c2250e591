/*
 * Styles one provide tab title by selection state. The selected title is white, 19 sp, in the
 * sans-serif-black family; a deselected one is grey, 13 sp, in plain sans-serif. Both states clear
 * any compound drawables and their padding. onLeave and onEnter do nothing, so the style flips on
 * selection instead of blending during a swipe.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class TabStyleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final MainTabAdapter adapter;
    final TextView titleView;

    TabStyleListener(MainTabAdapter adapter, TextView titleView) {
        this.adapter = adapter;
        this.titleView = titleView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setSelected also lets any selector-based drawable or colour state of the text view
        // follow the tab.
        titleView.setSelected(true);
        titleView.setTextColor(Color.parseColor("#FFFFFF"));
        titleView.setTextSize(19);
        titleView.setTypeface(Typeface.create("sans-serif-black", Typeface.NORMAL));
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleView.setCompoundDrawablePadding(0);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleView.setSelected(false);
        titleView.setTextColor(Color.parseColor("#8F8F8F"));
        titleView.setTextSize(13);
        titleView.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        titleView.setCompoundDrawablePadding(0);
    }

    @Override
    public void onLeave(int index, int totalCount, float percent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float percent, boolean leftToRight) {
    }
}
