package com.ixdarix.knowchat.utils;

import android.view.View;

import com.ixdarix.knowchat.utils.animation.ViewAnimationListener;

public final class AnimationUtils2 {

    private AnimationUtils2() {
    }

    /** A running view animation that reports to a listener (utils.animation.ViewAnimator). */
    public interface CallbackAnimator {
        void animate(View view);

        void setListener(ViewAnimationListener listener);
    }
}
