/*
 * When the animation it listens to ends, re-enables the fragment's pause view and texture view so
 * they can take input again.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class FadeEndListener extends AnimatorListenerAdapter {
    final SVideoPlayFragment fragment;

    FadeEndListener(SVideoPlayFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onAnimationEnd(Animator animation) {
        fragment.pauseView.setEnabled(true);
        fragment.textureView.setEnabled(true);
    }
}
