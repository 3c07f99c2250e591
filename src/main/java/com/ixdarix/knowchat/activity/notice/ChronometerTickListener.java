/*
 * On each chronometer tick, stores the elapsed time and updates the seconds label, then takes at
 * most one action: a failed-recording cancel at second 2, a hard stop and send at the limit, or a
 * countdown warning in the last ten seconds.
 */
package com.ixdarix.knowchat.activity.notice;

import android.os.SystemClock;
import android.view.Gravity;
import android.widget.Chronometer;
import android.widget.Toast;

import java.io.File;

class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    final AudioRecordFragment owner;

    ChronometerTickListener(AudioRecordFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChronometerTick(Chronometer chronometer) {
        owner.elapsedMs = SystemClock.elapsedRealtime() - chronometer.getBase();
        owner.durationText.setText((owner.elapsedMs / 1000) + "”");

        // 录音2秒时检查文件大小，小于500字节判定为录音失败
        if (owner.elapsedMs / 1000 == 2 && new File(owner.audioDir + owner.audioFileName).length() < 500) {
            Toast toast = Toast.makeText(owner.context, "录音失败", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            owner.cancelRecording();
        } else if (owner.elapsedMs >= owner.maxDurationMs) {

            // Stopping first completes the file and nulls recorder, so a later finger release does
            // nothing.
            owner.stopRecording();

            // Sends ceil(60000 * 0.001) = 60 seconds.
            owner.finishRecording((int) Math.ceil(owner.maxDurationMs * 0.001));

        } else if (owner.elapsedMs >= owner.maxDurationMs - owner.warnBeforeMs) {

            // Example: at 52300 ms this reports ceil(7.7) = 8 seconds left.
            if (owner.listener != null) owner.listener.onRecordProgress((int) Math.ceil((owner.maxDurationMs - owner.elapsedMs) * 0.001));
        }
    }
}
