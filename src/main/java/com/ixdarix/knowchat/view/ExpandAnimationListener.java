/*
 * Handles the start and end of an ExpandableTextView's expand or collapse animation. At start it
 * fades the text from its start alpha; at the end it clears the animating state and notifies the
 * view's listener.
 */
package com.ixdarix.knowchat.view;

import android.view.animation.Animation;

class ExpandAnimationListener implements Animation.AnimationListener {

    final ExpandableTextView view;

    ExpandAnimationListener(ExpandableTextView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        ExpandableTextView.applyAlphaAnimation(view.textView, view.animAlphaStart);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.clearAnimation();

        // clear animating flag
        view.animating = false;
        if (view.expandListener != null) {
            // The reported state is !collapsed, so the collapsed flag must already hold the target
            // state when the animation ends.
            view.expandListener.onExpandStateChanged(view.textView, !view.collapsed);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
