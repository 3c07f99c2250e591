package com.ixdarix.knowchat.activity.mainframe;

import android.graphics.drawable.ColorDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Color drawable for DynamicFragment whose intrinsic width is fixed at 20 dp, converted with the
 * fragment's activity; at a density of 2 that is 40 px.
 */
class TabIndicatorDrawable extends ColorDrawable {
    final DynamicFragment owner;

    TabIndicatorDrawable(DynamicFragment dynamicFragment) {
        this.owner = dynamicFragment;
    }

    public int getIntrinsicWidth() {
        return UIUtil.dip2px(this.owner.getActivity(), 20.0d);
    }
}
