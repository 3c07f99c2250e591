/*
 * Fades a page linearly with its distance from the current position and cancels the pager's
 * horizontal offset, placing pages one page-height apart vertically. For example, position 0.25
 * gives alpha 0.75, and pages a full page away or more are invisible.
 */
package com.ixdarix.knowchat.view.verticalviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能描述：滚动动画
 */

public class FadeTransformer implements ViewPager.PageTransformer {//重点之一
    @Override
    public void transformPage(View view, float position) {
        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
