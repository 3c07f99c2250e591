/*
 * Vertical-pager transformer that fades pages by distance like the fade variant and also shrinks
 * pages entering from above. It cancels the pager's horizontal offset and moves each page by its
 * position times its height.
 */
package com.ixdarix.knowchat.view.verticalviewpager.transformer;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 功能描述：缩放动画
 */

public class ScaleTransformer implements ViewPager.PageTransformer {//重点之一
    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        float alpha = 0;
        if (0 <= position && position <= 1) {
            alpha = 1 - position;
        } else if (-1 < position && position < 0) {
            // The scale shrinks with distance but never goes below MIN_SCALE. At -0.05 it is
            // max(0.9, 0.95) = 0.95; at -0.5 it is 0.9.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }

            // Scale is set only for -1 < position < 0, so other pages keep the last scale they
            // were given.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);

            alpha = position + 1;
        }
        view.setAlpha(alpha);
        view.setTranslationX(view.getWidth() * -position);
        view.setTranslationY(position * view.getHeight());
    }
}
