/*
 * Springs one view property from startValue to endValue. animate sets the property to startValue
 * at once and posts a ViewAnimatorStarter after the delay. The starter makes a spring in this
 * object's SpringSystem. ViewAnimatorSpringListener then maps the spring's progress onto
 * startValue..endValue and writes it to the property chosen by ViewProperty. It also notifies the
 * optional listener on start and rest. Starter and listener read these fields through the
 * animator, so they are not copied per run.
 */
package com.ixdarix.knowchat.utils.animation;

import android.view.View;

import com.facebook.rebound.SpringSystem;

public class ViewAnimator {

    /**
     * Origami-scale values, converted by SpringConfig.fromOrigamiTensionAndFriction in
     * ViewAnimatorStarter.
     */
    private static final float DEFAULT_TENSION = 8f;
    private static final float DEFAULT_FRICTION = 3f;

    /**
     * 延迟启动时间
     */
    private int delay = 0;
    /**
     * 弹力系数
     */
    double tension;
    /**
     * 摩擦系数
     */
    double friction;
    /**
     * The spring's 0 and 1 map onto these; overshoot past 1 pushes the value slightly beyond
     * endValue.
     */
    float startValue;
    float endValue;

    SpringSystem spring;
    ViewProperty property;

    ViewAnimationListener listener;

    public ViewAnimator(ViewProperty property, double tension, double friction, float startValue, float endValue) {
        this.tension = tension;
        this.friction = friction;

        this.startValue = startValue;
        this.endValue = endValue;

        spring = SpringSystem.create();
        this.property = property;
    }

    public ViewAnimator(ViewProperty property, float startValue, float endValue) {
        this.tension = DEFAULT_TENSION;
        this.friction = DEFAULT_FRICTION;

        this.startValue = startValue;
        this.endValue = endValue;

        spring = SpringSystem.create();
        this.property = property;
    }

    /**
     * Milliseconds for postDelayed; the default 0 still posts, so the spring starts on a later
     * pass of the message loop, not inside animate.
     */
    public void setDelay(int delay) {
        this.delay = delay;
    }

    /**
     * Each call creates a new spring, so the same animator can drive several views.
     */
    public void animate(View view) {
        applyProperty(view);
        view.postDelayed(new ViewAnimatorStarter(this, view), delay);
    }

    /**
     * Visibility is not touched here; a hidden view only becomes visible once the spring's first
     * update arrives.
     */
    private void applyProperty(View view) {
        switch (property) {
            case TRANSLATEY:
                view.setTranslationY(startValue);
                break;
            case TRANSLATEX:
                view.setTranslationX(startValue);
                break;
            case ALPHA:
                view.setAlpha(startValue);
                break;
            case SCALEY:
                view.setScaleY(startValue);
                break;
            case SCALEX:
                view.setScaleX(startValue);
                break;
            case SCALEXY:
                view.setScaleY(startValue);
                view.setScaleX(startValue);
                break;
            case ROTATEY:
                view.setRotationY(startValue);
                break;
            case ROTATEX:
                view.setRotationX(startValue);
                break;
            case ROTATION:
                view.setRotation(startValue);
                break;
            default:
                break;
        }
    }

    /**
     * May stay null; the spring listener checks for null before each callback.
     */
    public void setListener(ViewAnimationListener listener){
        this.listener = listener;
    }
}
