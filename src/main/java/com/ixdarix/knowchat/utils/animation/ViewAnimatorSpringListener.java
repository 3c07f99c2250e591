/*
 * Drives a view from a ViewAnimator's spring. Each update makes the view visible and maps the
 * spring's 0-to-1 value linearly onto the animator's startValue..endValue. It writes the result to
 * the chosen property. Activation and rest are passed on to the animator's optional
 * ViewAnimationListener. All settings are read through the starter's animator on each callback.
 */
package com.ixdarix.knowchat.utils.animation;

import android.view.View;

import com.facebook.rebound.SpringUtil;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;

class ViewAnimatorSpringListener extends SimpleSpringListener {

    final ViewAnimatorStarter animatorStarter;

    ViewAnimatorSpringListener(ViewAnimatorStarter animatorStarter) {
        this.animatorStarter = animatorStarter;
    }

    @Override
    public void onSpringUpdate(Spring spring) {
        // Set on every frame, so a view left INVISIBLE or GONE before animate stays hidden through
        // the delay and appears when the spring first moves.
        animatorStarter.view.setVisibility(View.VISIBLE);
        // For example, start 100 and end 0 with the spring at 0.25 give 100 + 0.25 × (0 − 100) =
        // 75, and an overshoot to 1.1 gives −10.
        float value = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, animatorStarter.animator.startValue, animatorStarter.animator.endValue);
        switch (animatorStarter.animator.property) {
            case TRANSLATEY:
                animatorStarter.view.setTranslationY(value);
                break;
            case TRANSLATEX:
                animatorStarter.view.setTranslationX(value);
                break;
            case ALPHA:
                animatorStarter.view.setAlpha(value);
                break;
            case SCALEY:
                animatorStarter.view.setScaleY(value);
                break;
            case SCALEX:
                animatorStarter.view.setScaleX(value);
                break;
            case SCALEXY:
                animatorStarter.view.setScaleY(value);
                animatorStarter.view.setScaleX(value);
                break;
            case ROTATEY:
                animatorStarter.view.setRotationY(value);
                break;
            case ROTATEX:
                animatorStarter.view.setRotationX(value);
                break;
            case ROTATION:
                animatorStarter.view.setRotation(value);
                break;
            default:
                break;
        }
    }

    /**
     * Fires when the spring leaves rest after ViewAnimatorStarter sets its end value.
     */
    @Override
    public void onSpringActivate(Spring spring) {
        if(animatorStarter.animator.listener != null){
            animatorStarter.animator.listener.onAnimationStart();
        }
    }

    /**
     * Only notifies; destroying the spring is left to the separate listener added in
     * ViewAnimatorStarter.
     */
    @Override
    public void onSpringAtRest(Spring spring) {
        if(animatorStarter.animator.listener != null){
            animatorStarter.animator.listener.onAnimationEnd();
        }
    }
}
