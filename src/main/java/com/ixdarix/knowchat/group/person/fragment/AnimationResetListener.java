/*
 * Resets the image fragment's caption when an animation ends. It clears the translation and
 * opacity the animation left behind and shows the new text, so the next run starts from rest.
 */
package com.ixdarix.knowchat.group.person.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationResetListener extends AnimatorListenerAdapter {
    final PersonImageFragment fragment;
    final String text;

    AnimationResetListener(PersonImageFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        fragment.imageText.setTranslationY(0);
        fragment.imageText.setAlpha(1.0f);
        fragment.imageText.setText(text);
    }
}
