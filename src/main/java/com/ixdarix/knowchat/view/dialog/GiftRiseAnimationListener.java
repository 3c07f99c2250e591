/*
 * Animator listener that, when its animation ends, swaps the activity's package-private titleView
 * image to the congratulation icon.
 */
package com.ixdarix.knowchat.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixdarix.knowchat.R;

class GiftRiseAnimationListener extends AnimatorListenerAdapter {
    final GiftBoxDialogActivity activity;

    GiftRiseAnimationListener(GiftBoxDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.titleView.setImageResource(R.drawable.icon_ox_activity_congratulation);
    }
}
