/*
 * Makes rootView3 of the SoundItemFragment visible as its animation starts, so the view shows for
 * the whole animation.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ShowOnStartListener extends AnimatorListenerAdapter {

    final SoundItemFragment owner;

    ShowOnStartListener(SoundItemFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
        owner.rootView3.setVisibility(View.VISIBLE);
    }
}
