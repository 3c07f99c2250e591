/*
 * Supplies three animators for one item: X and Y scale swell from 1 to 1.05 and back to 1, while
 * alpha rises from 0 (transparent) to 1 (opaque).
 */
package com.ixdarix.knowchat.utils.animation2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * Item animation: a slight scale pulse combined with a fade-in.
 */
public class PulseAlphaAnimation implements BaseAnimation {
    @Override
    public Animator[] getAnimators(View view) {
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.05f, 1f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.05f, 1f),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        };
    }
}
