/*
 * Runnable that empties the code entry field of the AuthCodeActivity reached through the animation
 * listener; it is posted with a delay when the entry animation ends.
 */
package com.ixdarix.knowchat.activity.mine.accountbind;

class ClearTextTask implements Runnable {
    final ResendAnimationListener resendAnimationListener;
    ClearTextTask(ResendAnimationListener resendAnimationListener) {
        this.resendAnimationListener = resendAnimationListener;
    }

    @Override
    public void run() {
        resendAnimationListener.activity.pinEntry.setText(null);
    }
}
