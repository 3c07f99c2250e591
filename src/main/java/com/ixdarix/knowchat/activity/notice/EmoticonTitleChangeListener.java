/*
 * Restyles one tab of the emoticon strip as the selection changes and keeps the module's shared
 * state in step. The selected index is written to module.currentPage. The backspace row is visible
 * only while tab 0 is selected. Icon swaps apply to tab 0 alone, because the other tabs keep the
 * image Glide loaded into them.
 */
package com.ixdarix.knowchat.activity.notice;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixdarix.knowchat.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Styles one emoticon tab. onSelected marks it selected and onDeselected resets it.
 */
class EmoticonTitleChangeListener implements CommonPagerTitleView.OnPagerTitleChangeListener {

    final EmoticonNavigatorAdapter adapter;
    final LinearLayout layout;
    final ImageView icon;

    EmoticonTitleChangeListener(EmoticonNavigatorAdapter adapter, ImageView icon, LinearLayout layout) {
        this.adapter = adapter;
        this.icon = icon;
        this.layout = layout;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        adapter.module.currentPage = index;
        if (index == 0) {
            icon.setImageResource(R.drawable.icon_notice_person_bottom_emoji);
            adapter.module.backspaceLayout.setVisibility(View.VISIBLE);
        } else {
            adapter.module.backspaceLayout.setVisibility(View.GONE);
        }
        // A selected tab gets a light gray background, and onDeselected puts back white.
        layout.setBackgroundColor(Color.parseColor("#fff9f9f9"));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (index == 0) {
            icon.setImageResource(R.drawable.icon_notice_person_bottom_emoji_default);
        }
        layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
    }

    /**
     * Swipe progress is not animated; only the final selected and deselected states change the
     * look.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

    }
}
