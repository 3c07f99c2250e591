package com.ixdarix.knowchat.common.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixdarix.knowchat.view.KcScaleLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

 /**
  * Selected styling depends on the index. Index 2 gets white text and a white line, and every
  * other tab gets dark text and a black line, so the line color follows the last selected tab.
  */
 class KcScaleHighlightTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final KcScaleHighlightNavigatorAdapter adapter;
    final TextView titleText;
    final KcScaleLayout scaleLayout;

    KcScaleHighlightTitleListener(KcScaleHighlightNavigatorAdapter adapter, TextView titleText, KcScaleLayout scaleLayout) {
        this.adapter = adapter;
        this.titleText = titleText;
        this.scaleLayout = scaleLayout;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // adapter.indicator must already exist as a KcScalePagerIndicator, or the casts below
        // throw.
        titleText.setTypeface(adapter.boldTypeface);
        if (index == 2) {
            titleText.setTextColor(Color.parseColor("#FFFFFF"));
            ((KcScalePagerIndicator)adapter.indicator).setLineColor(Color.WHITE);
        } else {
            titleText.setTextColor(Color.parseColor("#22242A"));
            ((KcScalePagerIndicator)adapter.indicator).setLineColor(Color.BLACK);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.setTypeface(adapter.normalTypeface);
        titleText.setTextColor(Color.parseColor("#BBBBBB"));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // leavePercent 1 gives minScale and enterPercent 1 gives maxScale, so a fully settled
        // current page sits at maxScale.
        float scale = adapter.maxScale - adapter.scaleDiff * leavePercent;
        scaleLayout.setScale(scale, scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        float scale = adapter.minScale + adapter.scaleDiff * enterPercent;
        scaleLayout.setScale(scale, scale);
    }
}
