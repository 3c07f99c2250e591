package com.ixdarix.knowchat.utils;

import android.view.View;

import com.ixdarix.knowchat.utils.animation.ViewAnimationListener;

public final class ViewAnimatorUtils {

    private ViewAnimatorUtils() {
    }

    /** A running view animation that reports to a listener (utils.animation.ViewAnimator). */
    public interface CallbackAnimator {
        void animate(View view);

        void setListener(ViewAnimationListener listener);
    }
}
