/*
 * Hides the given view with INVISIBLE once its animation ends, so the view keeps its layout space;
 * start and repeat do nothing, and the activity reference is only stored.
 */
package com.ixdarix.knowchat.activity.accompany.svideo.record;

import android.view.View;
import android.view.animation.Animation;

class HideViewAnimListener implements Animation.AnimationListener {

    final SVideoRecordActivity activity;
    final View view;

    HideViewAnimListener(SVideoRecordActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
