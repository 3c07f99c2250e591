/*
 * Forwards the record view's events to the fragment. Record start and stop call the fragment's
 * recorder methods. Play start loads the recording into the fragment's MediaPlayer and starts a 20
 * ms progress timer. Play stop restores the restart and complete buttons and releases the player,
 * and state changes choose the hint. All of this reads and writes fields on the shared fragment.
 */
package com.ixdarix.knowchat.group.sound.record;

import java.io.IOException;
import java.util.Timer;

class SoundRecordCallback implements SoundRecordView.RecordListener {


    final SoundRecordFragment fragment;

    SoundRecordCallback(SoundRecordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 录音开始
     */
    @Override
    public void onRecordStart() {
        fragment.startRecording();
    }

    /**
     * 录音结束
     */
    @Override
    public void onRecordStop() {
        fragment.stopRecording();
        //防止重复点击
        fragment.recordView.setEnabled(false);

    }

    /**
     * 播放开始
     */
    @Override
    public void onPlayStart() {
        // Zeroed so that ProgressUpdater, which accepts only rising ratios, starts again from the
        // beginning.
        fragment.recordRatio = 0;//重置百分比
        // Restart and complete are disabled and set to half alpha during playback; onPlayStop
        // undoes exactly these six changes.
        fragment.restartButton.setEnabled(false);
        fragment.completeButton.setEnabled(false);
        fragment.restartButton.setAlpha(0.5f);
        fragment.completeButton.setAlpha(0.5f);
        fragment.restartText.setAlpha(0.5f);
        fragment.completeText.setAlpha(0.5f);
        try {
            // MediaPlayer accepts setDataSource only in its idle state, so the fragment's player
            // must be new or reset since the last play.
            fragment.mediaPlayer.setDataSource(fragment.recordFile.getAbsolutePath());
            fragment.mediaPlayer.prepare();//准备播放
            fragment.mediaPlayer.start();//开始播放
            //播放完成
            fragment.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            //错误处理
            fragment.mediaPlayer.setOnErrorListener(new PlaybackErrorListener(this));
            //控制进度条更新
            if (fragment.timer != null) {
                fragment.timer.cancel();
            }
            fragment.timer = new Timer();
            // The first tick runs at once, then one every 20 ms.
            fragment.timer.schedule(new ProgressTimerTask(this), 0L, 20);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed load takes the same path as a finished play: the buttons are restored and
            // the player is released.
            onPlayStop();
        }
    }

    /**
     * 播放结束，可重新播放
     */
    @Override
    public void onPlayStop() {
        fragment.restartButton.setEnabled(true);
        fragment.completeButton.setEnabled(true);
        fragment.restartButton.setAlpha(1f);
        fragment.completeButton.setAlpha(1f);
        fragment.restartText.setAlpha(1f);
        fragment.completeText.setAlpha(1f);
        fragment.releasePlayer();
    }

    /**
     * 状态改变、出提示
     */
    @Override
    public void onStateChanged(int state) {
        // STATE_PLAYING has no case, so returning to the playable state leaves the hint unchanged.
        switch (state) {
            case SoundRecordView.STATE_IDLE:
                fragment.showIdleHint();
                break;
            case SoundRecordView.STATE_CANCEL:
                fragment.showTooShortHint();
                break;
            case SoundRecordView.STATE_RECORDING:
                // Everything queued on the main handler is dropped when recording starts, so
                // nothing posted earlier runs during the recording.
                fragment.mainHandler.removeCallbacksAndMessages(null);
                fragment.restoreHintColor();
                break;
            case SoundRecordView.STATE_PLAYBACK:
                fragment.resetHintColorState();
        }
    }


}
