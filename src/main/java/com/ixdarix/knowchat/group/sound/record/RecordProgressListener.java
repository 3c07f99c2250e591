/*
 * Takes progress ticks in milliseconds, stores them on the fragment, and drives the record ring
 * and the seconds label against a 30-second cap.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.milelia.listener.ErrorListener;

/**
 * 录音进度
 */
 class RecordProgressListener implements ErrorListener {
    final SoundRecordFragment fragment;
    RecordProgressListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long progress) {
        fragment.recordedMillis = progress;
        float percent = ((float) fragment.recordedMillis) / 30000; // 最大时长30s
        // At 15000ms the ratio is 0.5; exactly 30000ms gives 1.0 and matches neither branch, and
        // anything past it pauses the record view.
        if (percent < 1.0f) {
            fragment.recordView.setRecordRatio(percent);
            fragment.updateDuration(fragment.recordedMillis);
        } else if (percent > 1f) {
            fragment.recordView.pausePlayback();
        }
    }
}
