/*
 * Renders each frame of a number animation in a NumberAnimTextView as prefix, formatted number and
 * suffix.
 */
package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;

import java.math.BigDecimal;

class NumberAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final NumberAnimTextView view;

    NumberAnimUpdateListener(NumberAnimTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce BigDecimal values, since any other type makes this cast throw
        // ClassCastException.
        BigDecimal currentValue = (BigDecimal) valueAnimator.getAnimatedValue();
        //设置中间文本
        view.setText(view.prefixString + view.formatNumber(currentValue) + view.postfixString);
    }
}
