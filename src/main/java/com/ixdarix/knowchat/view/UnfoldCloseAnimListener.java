/*
 * Handles the collapse animation of an UnfoldMenu. The menu button is disabled while the animation
 * runs. At the end the button is re-enabled and given its take-back image, and the item container
 * is hidden.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixdarix.knowchat.R;

class UnfoldCloseAnimListener extends AnimatorListenerAdapter {
    final UnfoldMenu menu;

    UnfoldCloseAnimListener(UnfoldMenu unfoldMenu) {
        this.menu = unfoldMenu;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The button cannot be pressed mid-animation, so it can't start a second toggle while this
        // one runs.
        this.menu.menuButton.setEnabled(false);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.menu.menuButton.setEnabled(true);
        this.menu.menuButton.setImageResource(R.drawable.video_take_back_selector);
        // The items are hidden only at the end, so they stay visible while animating out.
        this.menu.menuItems.setVisibility(View.GONE);
    }
}
