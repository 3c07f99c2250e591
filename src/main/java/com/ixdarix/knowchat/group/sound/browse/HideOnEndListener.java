/*
 * When its animation ends, hides rootView3 of the SoundItemFragment and then passes the played
 * duration to listFragment.onPlayPrepared, so the view is gone before that next step runs.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnEndListener extends AnimatorListenerAdapter {

    final SoundItemFragment owner;
    final long durationMillis;

    HideOnEndListener(SoundItemFragment owner, long durationMillis) {
        this.owner = owner;
        this.durationMillis = durationMillis;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        owner.rootView3.setVisibility(View.INVISIBLE);
        owner.listFragment.onPlayPrepared(durationMillis);
    }
}
