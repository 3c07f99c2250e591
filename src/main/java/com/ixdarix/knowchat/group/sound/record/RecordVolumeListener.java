/*
 * Maps the recorder's volume reading onto the sine wave's 0-to-1 volume.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.milelia.listener.StopListener;

/**
 * 录音音量
 */
 class RecordVolumeListener implements StopListener {

    final SoundRecordFragment fragment;
    RecordVolumeListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVolumeChanged(double volume) {
        // Clamps to 35..85, then scales over the 50-unit span, so 35 or below gives 0, 60 gives
        // 0.5 and 85 or above gives 1.
        double result = volume < 35.0f ? 35.0f : volume;
        result = result > 85.0f ? 85.0f : result;
        double diff = result - 35.0f;
        float percent = (float) (diff / 50.0f);
        fragment.sineWave.setVolume(percent);
    }
}
