/*
 * Handles selection and scroll callbacks for one title of KcScaleNavigatorAdapter. A selected
 * title turns bold and white and turns the shared indicator line white. A deselected title goes
 * back to the normal face in gray. Scrolling resizes its KcScaleLayout between the adapter's two
 * scales.
 */
package com.ixdarix.knowchat.common.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixdarix.knowchat.view.KcScaleLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

 class KcScaleTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final KcScaleNavigatorAdapter adapter;
    final TextView titleText;
    final KcScaleLayout scaleLayout;

    KcScaleTitleListener(KcScaleNavigatorAdapter adapter, TextView titleText, KcScaleLayout scaleLayout) {
        this.adapter = adapter;
        this.titleText = titleText;
        this.scaleLayout = scaleLayout;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleText.setTypeface(adapter.boldTypeface);
        // The cast needs the adapter's indicator to be a KcScalePagerIndicator; every selection
        // sets white, so the line stays white once any tab is selected.
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
        ((KcScalePagerIndicator)adapter.indicator).setLineColor(Color.WHITE);

    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.setTypeface(adapter.normalTypeface);
        titleText.setTextColor(Color.parseColor("#BBBBBB"));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // As leavePercent goes from 0 to 1 the title shrinks from maxScale to minScale, and onEnter
        // mirrors this upward. With 1.2 and 1.0, halfway gives 1.1 both ways.
        float scale = adapter.maxScale - adapter.scaleDiff * leavePercent;
        scaleLayout.setScale(scale, scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        float scale = adapter.minScale + adapter.scaleDiff * enterPercent;
        scaleLayout.setScale(scale, scale);
    }
}
