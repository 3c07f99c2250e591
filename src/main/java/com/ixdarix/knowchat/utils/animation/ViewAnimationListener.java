/*
 * Called by ViewAnimatorSpringListener when a ViewAnimator spring activates and when it settles.
 */
package com.ixdarix.knowchat.utils.animation;

public interface ViewAnimationListener {
    void onAnimationStart();
    void onAnimationEnd();
}
