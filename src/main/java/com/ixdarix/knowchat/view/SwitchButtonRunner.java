/*
 * When run, starts the button's pending drag unless an animation is already running.
 */
package com.ixdarix.knowchat.view;

class SwitchButtonRunner implements Runnable {
    final SwitchButton button;

    SwitchButtonRunner(SwitchButton button) {
        this.button = button;
    }

    public void run() {
        if (!button.isAnimating()) {
            button.startPendingDrag();
        }
    }
}
