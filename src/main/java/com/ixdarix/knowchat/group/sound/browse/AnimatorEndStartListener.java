/*
 * Starts the fragment's resumeAnimator as soon as the animation this listener is attached to ends,
 * so one animation runs straight after another.
 */
package com.ixdarix.knowchat.group.sound.browse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimatorEndStartListener extends AnimatorListenerAdapter {

    final SoundBrowseFragment fragment;

    AnimatorEndStartListener( SoundBrowseFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd( Animator animation ) {
        super.onAnimationEnd( animation );
        fragment.resumeAnimator.start();
    }
}
