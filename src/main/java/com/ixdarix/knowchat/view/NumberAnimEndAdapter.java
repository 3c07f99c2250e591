/*
 * When a number animation ends, this sets the text view to its prefix, the formatted target number
 * and its postfix, so the text ends on the exact target value. It then notifies the finish
 * listener if there is one.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.math.BigDecimal;

class NumberAnimEndAdapter extends AnimatorListenerAdapter{
    final NumberAnimTextView textView;
    final NumberAnimTextView.OnAnimationFinishedListener listener;
    NumberAnimEndAdapter(NumberAnimTextView textView,NumberAnimTextView.OnAnimationFinishedListener listener) {
        this.textView = textView;
        this.listener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        textView.setText(textView.prefixString + textView.formatNumber(new BigDecimal(textView.targetNumber)) + textView.postfixString);
        if(listener!=null) listener.onAnimationFinished();
    }
}
