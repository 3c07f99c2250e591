/*
 * Cancels the pager's horizontal offset. Pages above the current one (negative position) move up
 * with it, while the current and later pages stay in place.
 */
package com.ixdarix.knowchat.view.verticalviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能描述：滑动动画
 */

public class SlideTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View view, float position) {
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position < 0 ? (view.getHeight() * position) : 0);
    }
}
