/*
 * Color drawable whose intrinsic width is 20 dp converted to pixels for the host fragment's
 * activity, so anything sized by intrinsic width reserves that space.
 */
package com.ixdarix.knowchat.activity.mainframe;

import android.graphics.drawable.ColorDrawable;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

class IndicatorPlaceholderDrawable extends ColorDrawable {
    final NoticeTabFragment host;

    IndicatorPlaceholderDrawable(NoticeTabFragment host) {
        this.host = host;
    }

    @Override
    public int getIntrinsicWidth() {
        return UIUtil.dip2px(host.getActivity(),20.0);
    }
}
