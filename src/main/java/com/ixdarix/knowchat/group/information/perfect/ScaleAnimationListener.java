/*
 * Animator update listener that copies each animated float to both the X and Y scale of one view,
 * so the view scales uniformly; the animator must produce float values.
 */
package com.ixdarix.knowchat.group.information.perfect;

import android.animation.ValueAnimator;
import android.view.View;

class ScaleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    final PerfectInfoFragment host;
    final View view;
    ScaleAnimationListener(PerfectInfoFragment host, View view){
        this.host = host;
        this.view = view;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float num = (float) animation.getAnimatedValue();
        view.setScaleX(num);
        view.setScaleY(num);
    }
}
