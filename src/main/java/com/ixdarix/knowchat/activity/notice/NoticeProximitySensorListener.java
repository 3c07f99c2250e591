/*
 * Switches the audio mode for voice playback from proximity sensor readings.
 */
package com.ixdarix.knowchat.activity.notice;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;

class NoticeProximitySensorListener implements SensorEventListener {

    final NoticeDetailAdapter player;

    NoticeProximitySensorListener(NoticeDetailAdapter player) {
        this.player = player;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        //手机距离检测
        if (event.values[0] == player.proximitySensor.getMaximumRange()) {
            // A reading equal to the sensor's maximum range (nothing near) keeps normal mode, and
            // any smaller reading selects in-call mode; with a range of 5.0, 5.0 gives normal and
            // 0.0 gives in-call.
            player.audioManager.setMode(AudioManager.MODE_NORMAL);
        } else {
            player.audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
