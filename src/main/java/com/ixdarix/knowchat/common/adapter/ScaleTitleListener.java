/*
 * Handles selection and scroll callbacks for one title of ScaleNavigatorAdapter. Selection makes
 * the text bold and white, and deselection restores the normal face in gray. The indicator is
 * never touched.
 */
package com.ixdarix.knowchat.common.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.ixdarix.knowchat.view.ScaleLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

 class ScaleTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    final ScaleNavigatorAdapter adapter;
    final TextView titleText;
    final ScaleLayout scaleLayout;

    ScaleTitleListener(ScaleNavigatorAdapter adapter, TextView titleText, ScaleLayout scaleLayout) {
        this.adapter = adapter;
        this.titleText = titleText;
        this.scaleLayout = scaleLayout;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        titleText.setTypeface(adapter.boldTypeface);
        titleText.setTextColor(Color.parseColor("#FFFFFF"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        titleText.setTypeface(adapter.normalTypeface);
        titleText.setTextColor(Color.parseColor("#8F8F8F"));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The title shrinks from maxScale to minScale as leavePercent runs from 0 to 1; with 1.2
        // and 1.0, 0.75 gives 1.05, while onEnter at 0.75 gives 1.15.
        float scale = adapter.maxScale - adapter.scaleDiff * leavePercent;
        scaleLayout.setScale(scale, scale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        float scale = adapter.minScale + adapter.scaleDiff * enterPercent;
        scaleLayout.setScale(scale, scale);
    }
}
