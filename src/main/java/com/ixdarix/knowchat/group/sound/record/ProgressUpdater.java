/*
 * On each timer tick, sets the record view's playback arc to the player's position as a 0..1
 * fraction of the duration.
 */
package com.ixdarix.knowchat.group.sound.record;

import android.util.Log;

class ProgressUpdater implements Runnable {


    final ProgressTimerTask timerTask;

    ProgressUpdater(ProgressTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        //进度百分比
        int duration = timerTask.callback.fragment.mediaPlayer.getDuration();//音乐总长度
        int currentPosition = timerTask.callback.fragment.mediaPlayer.getCurrentPosition();
        // Example: position 3000 ms of a 12000 ms duration gives 0.25.
        float listenRatio = currentPosition * 1f / duration;
        //更新百分比
        if (duration != 0 && listenRatio >= timerTask.callback.fragment.recordRatio) {//进度不回退时才更新
            timerTask.callback.fragment.recordView.setListenRatio(listenRatio);
            timerTask.callback.fragment.recordRatio = listenRatio;
        }
        Log.d("SoundRecordFragment", "run----" + currentPosition);
    }
}
