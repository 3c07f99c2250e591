/*
 * Staggers spring-driven entry animations for RecyclerView item views. On the first pass,
 * animateItem moves each view off-screen (or to zero scale) according to the current direction. It
 * then posts a RecyclerViewItemStarter with a delay that grows per item. The starter makes a
 * spring from the shared SpringSystem, and RecyclerViewSpringListener maps the spring's 0-to-1
 * progress through computeValue back onto the view. Once a spring rests, only
 * animateItemAtPosition animates, and only for positions past the highest one already animated.
 */
package com.ixdarix.knowchat.utils.animation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.rebound.SpringSystem;
import com.facebook.rebound.SpringUtil;
import com.facebook.rebound.Spring;

public class RecyclerViewAnimator {

    /**
     * Added to delay after each first-run item, so with the default initial delay of 100 items
     * start at 100, 200, 300 ms and so on.
     */
    private static final int DEFAULT_DELAY_STEP = 100;
    /**
     * Tension and friction are handed straight to the SpringConfig constructor by
     * RecyclerViewItemStarter, with no Origami conversion as in ViewAnimatorStarter.
     */
    private static final int DEFAULT_TENSION = 200;
    private static final int DEFAULT_FRICTION = 20;
    private static final int DEFAULT_DELAY = 100;

    private RecyclerView recyclerView;
    /**
     * Grows with every animateItem call and is never reset, so it is the start delay for the next
     * first-run item.
     */
    private int delay;
    private int tension;
    private int friction;
    /**
     * Cleared by RecyclerViewSpringListener.onSpringAtRest. After that animateItem does nothing and
     * animateItemAtPosition takes over.
     */
    boolean firstRun = true;

    SpringSystem spring;
    SlideDirection direction;

    /**
     * Read once at construction and used both as the off-screen offset in applyInitialState and as
     * the start of the mapped range in computeValue, so a later size change is not reflected.
     */
    private int screenHeight;
    private int screenWidth;

    /**
     * Starts at -1 so that position 0 qualifies on the first call to animateItemAtPosition.
     */
    private int lastPosition = -1;

    public RecyclerViewAnimator(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;

        spring = SpringSystem.create();
        direction = SlideDirection.SLIDE_FROM_BOTTOM;

        screenHeight = this.recyclerView.getResources().getDisplayMetrics().heightPixels;
        screenWidth = this.recyclerView.getResources().getDisplayMetrics().widthPixels;

        this.delay = DEFAULT_DELAY;
        this.tension = DEFAULT_TENSION;
        this.friction = DEFAULT_FRICTION;
    }


    /**
     * Only matters while firstRun holds; because animateItem keeps adding to it, calling this
     * midway restarts the stagger from the given value.
     */
    public void setInitialDelay(int delay) {
        this.delay = delay;
    }

    public void setDirection(SlideDirection direction) {
        this.direction = direction;
    }

    public void setSpringConfig(int tension, int friction) {
        this.tension = tension;
        this.friction = friction;
    }

    public void animateItem(View view) {
        if (firstRun) {
            startAnimation(view, delay, tension, friction);
            delay += DEFAULT_DELAY_STEP;
        }
    }


    /**
     * Animates only positions beyond the highest one seen, so scrolling back does not replay
     * items; tension drops by a quarter with integer division, e.g. 200 becomes 150 and 10 becomes
     * 8.
     */
    public void animateItemAtPosition(View view, int position) {
        if (!firstRun && position > lastPosition) {
            startAnimation(view, 0, tension - (tension / 4), friction);
            lastPosition = position;
        }
    }

    /**
     * The initial state is applied at once so the view stays hidden during the delay; the start is
     * posted through the RecyclerView's handler in milliseconds.
     */
    private void startAnimation(View view, int delay, int tension, int friction) {
        applyInitialState(view);
        recyclerView.postDelayed(new RecyclerViewItemStarter(this, tension, friction, view), delay);
    }

    private void applyInitialState(View view) {
        switch (direction) {
            case SLIDE_FROM_BOTTOM:
                view.setTranslationY(screenHeight);
                break;
            case SLIDE_FROM_LEFT:
                view.setTranslationX(-screenWidth);
                break;
            case SLIDE_FROM_RIGHT:
                view.setTranslationX(screenWidth);
                break;
            case SCALE:
                view.setScaleX(0);
                view.setScaleY(0);
                break;
            default:
                view.setTranslationY(screenHeight);
        }
    }

    /**
     * Maps the spring's value linearly from 0..1 onto start..rest, e.g. with screenHeight 1920 a
     * value of 0.25 gives 1920 + 0.25 × (0 − 1920) = 1440; overshoot past 1 carries the view
     * slightly beyond its rest position.
     */
    final float computeValue(Spring spring) {
        float value;
        switch (direction) {
            case SLIDE_FROM_BOTTOM:
                value = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, screenHeight, 0);
                break;
            case SLIDE_FROM_LEFT:
                value = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, -screenWidth, 0);
                break;
            case SLIDE_FROM_RIGHT:
                value = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, screenWidth, 0);
                break;
            case SCALE:
                value = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, 0, 1);
                break;
            default:
                value = (float) SpringUtil.mapValueFromRangeToRange(spring.getCurrentValue(), 0, 1, screenHeight, 0);
                break;
        }

        return value;
    }

}
