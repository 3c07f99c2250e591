/*
 * Updates one tab title as MagicIndicator reports state changes. On select and deselect it swaps
 * typeface and text colour, and while the pager scrolls it scales the title's ScaleLayout between
 * the adapter's maxScale and minScale.
 */
package com.ixdarix.knowchat.group.person.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixdarix.knowchat.view.ScaleLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

class TabTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {

    final PersonInfoTabAdapter adapter;
    final TextView textView;
    final ScaleLayout scaleLayout;

    TabTitleChangeListener(PersonInfoTabAdapter adapter, TextView textView, ScaleLayout scaleLayout) {
        this.adapter = adapter;
        this.textView = textView;
        this.scaleLayout = scaleLayout;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The selected tab uses the adapter's shared black typeface and white text. onDeselected
        // reverses this with the normal typeface and grey text.
        textView.setTypeface(adapter.selectedTypeface);
        textView.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        textView.setTypeface(adapter.normalTypeface);
        textView.setTextColor(Color.parseColor("#797979"));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // Goes from maxScale toward minScale as leavePercent rises. With max 1.2 and min 0.9, 0.5
        // gives 1.05.
        float scale = adapter.maxScale - adapter.scaleDelta * leavePercent;
        // Scaling applies to the ScaleLayout container and not to the TextView, and both axes take
        // the same factor.
        scaleLayout.setScale(scale, scale);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // Mirror of the method above: goes from minScale toward maxScale as enterPercent rises.
        float scale = adapter.minScale + adapter.scaleDelta * enterPercent;
        scaleLayout.setScale(scale, scale);
    }

}
