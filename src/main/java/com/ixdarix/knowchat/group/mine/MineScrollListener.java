package com.ixdarix.knowchat.group.mine;

import androidx.core.widget.NestedScrollView;

import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.CallbackHolder;

/**
 * Fades the fragment's title bar in as the page scrolls, using the scroll offset measured in
 * avatar heights (avatarSizePx). It also sets the setting icon when the base
 * ScrollThresholdListener reports that the threshold is entered or exited.
 */
class MineScrollListener extends CallbackHolder.ScrollThresholdListener {
    final MineFragment fragment;

    MineScrollListener(MineFragment mineFragment) {
        fragment = mineFragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Base handling runs before the alpha update.
        super.onScrollChange(v, scrollX, scrollY, oldScrollX, oldScrollY);

        // With avatarSizePx = 200, scrollY 6 gives 0.03, scrollY 100 gives 0.5 and scrollY 300
        // gives 1.5.
        float alfa = (scrollY * 1.0f / fragment.avatarSizePx);
        // Ratios from 0 to 0.05 keep the title fully transparent. Above that, both remaining
        // branches pass the ratio itself as the alpha, including values above 1.
        if (alfa >= 0f && alfa <= 0.05f) {
            fragment.titleLayout.setAlpha(0f);
        } else if (alfa > 0.05f && alfa <= 1f) {
            fragment.titleLayout.setAlpha(alfa);
        } else {
            fragment.titleLayout.setAlpha(alfa);
        }
    }

    @Override
    public boolean isThresholdCrossed(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // With avatarSizePx = 200, this is true once scrollY is greater than 100.
        return (scrollY * 1.0f / fragment.avatarSizePx)>0.5f;
    }

    @Override
    public void onThresholdEntered() {
        fragment.settingIcon.setImageResource(R.drawable.ic_setting_white_selector);
    }

    @Override
    public void onThresholdExited() {
        fragment.settingIcon.setImageResource(R.drawable.ic_setting_white_selector);
    }
}
