package com.ixdarix.knowchat.activity.acquire;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the animator of the consume loading activity.
 */
class ConsumeLoadingAnimatorListener extends AnimatorListenerAdapter {
    final ConsumeLoadingActivity activity;

    ConsumeLoadingAnimatorListener(ConsumeLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The end callback can arrive after the activity is destroyed, so its views are touched
        // only while it is still alive.
        if (!activity.isDestroyedCompatible()) {
            activity.loadingBgLayout.setAlpha(0.0F);
            activity.finish();
            // Must follow finish so the page leaves without an exit transition.
            activity.overridePendingTransition(0, 0);// 0 means no animation
        }
    }
}
