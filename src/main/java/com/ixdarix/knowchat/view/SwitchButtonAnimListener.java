/*
 * Finishes each SwitchButton animation by moving animateState on from the state that just ran and
 * requesting a redraw. States 4 and 5 also notify the checked-change listeners, and state 5 flips
 * checked first. Any other state is left as it is.
 */
package com.ixdarix.knowchat.view;

import android.animation.Animator;

import com.ixdarix.knowchat.utils.Logger;

class SwitchButtonAnimListener implements Animator.AnimatorListener {
    final SwitchButton button;

    SwitchButtonAnimListener(SwitchButton button) {
        this.button = button;
    }

    public void onAnimationStart(Animator animator) {
    }

    public void onAnimationEnd(Animator animator) {
        switch (this.button.animateState) {
            case 1:
                // State 1 moves to 2 and sets lineColor to 0 and radius to maxRadius, so the view
                // holds these exact end values.
                this.button.animateState = 2;
                this.button.viewState.lineColor = 0;
                this.button.viewState.radius = this.button.maxRadius;
                this.button.postInvalidate();
                return;
            case 3:
                this.button.animateState = 0;
                this.button.postInvalidate();
                return;
            case 4:
                // Returns to state 0 and redraws before notifying, so listeners run with the
                // button already settled.
                this.button.animateState = 0;
                this.button.postInvalidate();
                Logger.info("Animator ANIMATE_STATE_PENDING_SETTLE");
                this.button.notifyCheckedChanged();
                return;
            case 5:
                // checked is flipped before notifying so listeners read the new value.
                this.button.checked = !this.button.checked;
                this.button.animateState = 0;
                this.button.postInvalidate();
                Logger.info("Animator ANIMATE_STATE_SWITCH");
                this.button.notifyCheckedChanged();
                return;
            default:
                return;
        }
    }

    public void onAnimationCancel(Animator animator) {
    }

    public void onAnimationRepeat(Animator animator) {
    }
}
