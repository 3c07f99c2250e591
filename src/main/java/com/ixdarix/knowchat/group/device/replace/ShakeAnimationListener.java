/*
 * Ties the pin field's error shake to its state: the field is marked as errored when the shake
 * starts and cleared when it ends, ready for the next entry. Repeats do nothing.
 */
package com.ixdarix.knowchat.group.device.replace;

import android.view.animation.Animation;

class ShakeAnimationListener implements Animation.AnimationListener {

    final ReplaceDeviceFragment fragment;

    ShakeAnimationListener(ReplaceDeviceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        fragment.pinEdit.setError(true);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        fragment.pinEdit.setText("");
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
