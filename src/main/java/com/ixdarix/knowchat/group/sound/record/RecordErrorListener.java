/*
 * Recorder callback registered through addProgressListener in startRecording; on code -1 it shows
 * a retry toast and returns the fragment to idle with abortRecording, and it ignores every other
 * code.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.milelia.listener.ProgressListener;

class RecordErrorListener implements ProgressListener {
    final SoundRecordFragment fragment;

    RecordErrorListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRecorderError(int what) {
        if (what == -1) {
            fragment.showToastMessage("录制失败,请重新尝试");
            fragment.abortRecording();
        }
    }
}
