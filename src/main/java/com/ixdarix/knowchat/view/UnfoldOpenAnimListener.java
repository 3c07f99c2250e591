/*
 * Handles the expand animation of an UnfoldMenu, mirroring the collapse listener. At the start the
 * button is disabled and the items are shown. At the end the button is re-enabled with its open
 * image.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.ixdarix.knowchat.R;

class UnfoldOpenAnimListener extends AnimatorListenerAdapter {
    final UnfoldMenu menu;

    UnfoldOpenAnimListener(UnfoldMenu unfoldMenu) {
        this.menu = unfoldMenu;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        // The button cannot be pressed while the menu animates in, so it can't start a second
        // toggle mid-run.
        this.menu.menuButton.setEnabled(false);
        // The items appear at the start so they can be seen while animating in.
        this.menu.menuItems.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.menu.menuButton.setEnabled(true);
        this.menu.menuButton.setImageResource(R.drawable.video_open_selector);
    }
}
