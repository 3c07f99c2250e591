/*
 * Polls the recorder's peak amplitude each time the timer fires while the recording flag is on,
 * scales it to a ratio and hands it to the amplitude listener on the recorder's handler thread.
 */
package com.ixdarix.knowchat.group.sound;

import java.util.TimerTask;

/**
 * 音量抽样器
 */

class AmplitudeSampler extends TimerTask {
	final SoundRecorder soundRecorder;

	AmplitudeSampler(SoundRecorder soundRecorder) {
		this.soundRecorder = soundRecorder;
	}

	@Override
	public void run() {
		if (soundRecorder.recording) {
			float ratio = 0f;
			try {
				// getMaxAmplitude reports a 16-bit peak, so the ratio falls in 0..1; a peak of
				// 16384 gives about 0.5.
				ratio = soundRecorder.recorder.getMaxAmplitude() / 32767f;
			} catch (IllegalStateException e) {
				e.printStackTrace();
				ratio = (float) Math.random();
			}
			if (soundRecorder.amplitudeListener != null) {
				final float finalRatio = ratio;
				soundRecorder.handler.post(() -> {dispatchAmplitude(finalRatio);});
			}
		}
	}

	private void dispatchAmplitude(float ratio) {
		soundRecorder.amplitudeListener.onAmplitude(ratio);
	}
}
