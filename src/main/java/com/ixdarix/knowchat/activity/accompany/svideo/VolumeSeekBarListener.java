/*
 * Shared seek bar listener for the volume dialog. It forwards a bar's final value to the dialog's
 * VolumeChangeListener only when the user lifts their finger, so a drag produces one callback
 * rather than one per step.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final VolumeDialog dialog;

    VolumeSeekBarListener(VolumeDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar bar)
    {
        // Bars are matched by identity against the dialog's fields. A bar that is neither is
        // ignored, and a null listener skips the callback.
        if (bar == dialog.originalSoundSeekBar) {
            if (dialog.listener != null) {
                dialog.listener.onOriginalSoundChanged(bar.getProgress());
            }
        } else if (bar == dialog.musicSeekBar) {
            if (dialog.listener != null) {
                dialog.listener.onMusicVolumeChanged(bar.getProgress());
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(bar);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        //不处理
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
        //不处理
    }
}
