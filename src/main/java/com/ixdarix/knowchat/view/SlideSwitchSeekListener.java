/*
 * Makes a SeekBar act as a two-state SlideSwitch. When a drag ends, the bar snaps to 0 or 100
 * depending on which way it moved. Reaching either end swaps the switch background and notifies
 * its listener. onStartTrackingTouch must record the starting progress before onStopTrackingTouch
 * compares against it.
 */
package com.ixdarix.knowchat.view;

import android.widget.SeekBar;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class SlideSwitchSeekListener implements SeekBar.OnSeekBarChangeListener {
    private int lastProgress;
    final SlideSwitch slideSwitch;

    SlideSwitchSeekListener(SlideSwitch slideSwitch) {
        this.slideSwitch = slideSwitch;
    }

    @Override
    @SensorsDataInstrumented
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // Direction decides, not distance: from 100 released at 80 snaps to 0, from 0 released at
        // 20 snaps to 100, and an unchanged position is left alone.
        if (lastProgress > progress) {
            seekBar.setProgress(0);
        } else if (lastProgress < progress) {
            seekBar.setProgress(100);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        lastProgress = seekBar.getProgress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Values between the ends change nothing; only 0 and 100 update the background and the
        // listener.
        if (progress == 0) {
            //当进度达到0的时候将背景图设置为开关关闭时的图
            slideSwitch.background.setBackgroundResource(slideSwitch.bgOffResId);
            if(slideSwitch.listener != null){
                slideSwitch.listener.onStatusChanged(0);
            }
        }
        else if (progress == 100) {
            //当进度达到100的时候将背景图设置为开关打开时的图
            slideSwitch.background.setBackgroundResource(slideSwitch.bgOnResId);
            //当开关被打开的时候，执行onSwitched方法
            if(slideSwitch.listener != null){
                slideSwitch.listener.onStatusChanged(100);
            }
        }
    }
}
