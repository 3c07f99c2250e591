package com.ixdarix.knowchat.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixdarix.knowchat.R;

class GiftBoxAnimationListener2 extends AnimatorListenerAdapter {
    final GiftBoxDialogActivity activity;

    GiftBoxAnimationListener2(GiftBoxDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.titleView.setImageResource(R.drawable.icon_ox_activity_congratulation);
    }
}
