/*
 * Applies each frame of a SwitchButton animation, blending viewState between beforeState and
 * afterState by the animated fraction, in a way chosen by animateState. Every frame ends with
 * postInvalidate. When the animation ends, SwitchButtonAnimListener settles the state.
 */
package com.ixdarix.knowchat.view;

import android.animation.ValueAnimator;

class SwitchButtonAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    final SwitchButton button;

    SwitchButtonAnimUpdater(SwitchButton button) {
        this.button = button;
    }

    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        switch (this.button.animateState) {
            case 5:
                // State 5 derives colour, radius and line colour from the knob's position rather
                // than the raw fraction; e.g. buttonMinX 10, buttonMaxX 50 and buttonX 30 give
                // percentage 0.5, so radius is half maxRadius.
                button.viewState.buttonX = button.beforeState.buttonX + ((button.afterState.buttonX - button.beforeState.buttonX) * value);
                float percentage = (button.viewState.buttonX - button.buttonMinX) / (button.buttonMaxX - button.buttonMinX);
                button.viewState.stateColor = (Integer) button.argbEvaluator.evaluate(percentage, Integer.valueOf(button.uncheckColor), Integer.valueOf(button.checkedColor));
                button.viewState.radius = button.maxRadius * percentage;
                button.viewState.lineColor = (Integer) button.argbEvaluator.evaluate(percentage, Integer.valueOf(0), Integer.valueOf(button.checkLineColor));
                button.postInvalidate();
                return;
            case 1:
            case 3:
            case 4:
                // States 1, 3 and 4 blend line colour and radius by the fraction; e.g. radius
                // going from 0 to 20 at fraction 0.25 gives 5.
                button.viewState.lineColor = ((Integer) button.argbEvaluator.evaluate(value, Integer.valueOf(button.beforeState.lineColor), Integer.valueOf(button.afterState.lineColor))).intValue();
                button.viewState.radius = button.beforeState.radius + ((button.afterState.radius - button.beforeState.radius) * value);
                break;
            default:
                button.postInvalidate();
                return;
        }
        // State 1 leaves the knob where it is; states 3 and 4 also move it.
        if (button.animateState != 1) {
            button.viewState.buttonX = button.beforeState.buttonX + ((button.afterState.buttonX - button.beforeState.buttonX) * value);
        }
        // For states 1, 3 and 4 the state colour blends by the raw fraction.
        button.viewState.stateColor = ((Integer) button.argbEvaluator.evaluate(value, Integer.valueOf(button.beforeState.stateColor), Integer.valueOf(button.afterState.stateColor))).intValue();
        button.postInvalidate();
    }
}
