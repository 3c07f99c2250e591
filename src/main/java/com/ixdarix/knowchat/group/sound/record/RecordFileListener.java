/*
 * Receives the recorder's finished file or an error. On a file it re-enables the record control,
 * stores the file on the fragment and, by recorded length, routes to onRecordTooShort or
 * onRecordFinished.
 */
package com.ixdarix.knowchat.group.sound.record;

import com.milelia.listener.DataListener;

import java.io.File;

/**
 * 等待文件, 文件生成
 */
 class RecordFileListener implements DataListener {

    final SoundRecordFragment fragment;

    RecordFileListener(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFileReady(File recordFile) {
        fragment.recordView.setEnabled(true);
        fragment.recordFile = recordFile;
        // recordedMillis is filled by RecordProgressListener; 9999ms is discarded as too short,
        // while 10000ms is kept.
        if (fragment.recordedMillis < 10000)
            fragment.onRecordTooShort();
        else
            fragment.onRecordFinished();
    }

    @Override
    public void onRecordError(Exception e) {
        fragment.recordView.setEnabled(true);
        fragment.showToastMessage("录制失败,请重新尝试");
        fragment.abortRecording();
    }
}
