/*
 * Waits for an animation to finish, then opens DynamicReleaseActivity with a slide-up transition
 * from the fragment's activity, passing a fixed source label.
 */
package com.ixdarix.knowchat.activity.accompany.nearby;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ReleaseAnimatorEndListener extends AnimatorListenerAdapter {

    final NearbyDynamicFragment owner;

    ReleaseAnimatorEndListener(NearbyDynamicFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // 动画结束后跳转 Activity
        DynamicReleaseActivity.launchSlideUp(owner.getActivity(), "遇见动态");
    }
}
