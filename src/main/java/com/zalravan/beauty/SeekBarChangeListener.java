package com.zalravan.beauty;

import com.ixdarix.knowchat.common.manager.AnalyticsTracker;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

class SeekBarChangeListener implements DiscreteSeekBar.OnProgressChangeListener {
    final TextCallbackHost owner;

    SeekBarChangeListener(TextCallbackHost owner) {
        this.owner = owner;
    }

    @Override
    public void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser) {
        if (seekBar == owner.colorBar) {
            if (owner.renderer != null)
                owner.renderer.setColorLevel(value * 1.0f / 100);
        } else if (seekBar == owner.redBar) {
            if (owner.renderer != null) {
                owner.renderer.setRedLevel(value * 1.0f / 100);
            }
        } else if (seekBar == owner.cheekBar) {
            if (owner.renderer != null) {
                owner.renderer.setCheekThinning(value * 1.0f / 100);
            }
        } else if (seekBar == owner.eyeEnlargingBar) {
            if (owner.renderer != null) {
                owner.renderer.setEyeEnlarging(value * 1.0f / 100);
            }
        }

    }

    @Override
    public void if__4(DiscreteSeekBar seekBar) {
        AnalyticsTracker.trackBeautify("调整数值");
    }

    @Override
    public void do__5(DiscreteSeekBar seekBar) {

    }
}
