/*
 * Runs after the shake animation finishes and starts the permission check for the order being
 * grabbed.
 */
package com.ixdarix.knowchat.activity.acquire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class AnimationEndListener extends AnimatorListenerAdapter {
    final AcquireFragment fragment;

    AnimationEndListener(AcquireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // With no current order there is no chat type to check, so nothing happens.
        if (fragment.acquireOrder != null) {
            fragment.checkPermission(fragment.acquireOrder.chatType);
        }
    }
}
