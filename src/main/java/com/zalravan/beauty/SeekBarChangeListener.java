/*
 * Turns BeautyDialog slider values into calls on the dialog listener: the whitening, ruddy, face
 * and eye bars map to color, red, cheek-thinning and eye-enlarging levels, and an analytics event
 * is logged when a drag ends.
 */
package com.zalravan.beauty;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class SeekBarChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
    final BeautyDialog owner;

    SeekBarChangeListener(BeautyDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        // Bars are matched by reference and the value is divided by 100, so 35 becomes 0.35;
        // fromUser is ignored, so programmatic progress changes are forwarded too.
        if (seekBar == owner.whiteningBar) {
            if (owner.listener != null)
                owner.listener.setColorLevel(value * 1.0f / 100);
        } else if (seekBar == owner.ruddyBar) {
            if (owner.listener != null) {
                owner.listener.setRedLevel(value * 1.0f / 100);
            }
        } else if (seekBar == owner.faceBar) {
            if (owner.listener != null) {
                owner.listener.setCheekThinning(value * 1.0f / 100);
            }
        } else if (seekBar == owner.eyeBar) {
            if (owner.listener != null) {
                owner.listener.setEyeEnlarging(value * 1.0f / 100);
            }
        }

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {
        AnalyticsTracker.trackBeautify("调整数值");
    }

    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }
}
