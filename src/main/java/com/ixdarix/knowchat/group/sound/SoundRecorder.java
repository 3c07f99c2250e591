/*
 * Records microphone audio to a file as AAC in MPEG-4, tracks recorded time across pauses and
 * polls amplitude every 100 ms for an optional listener while recording. Calls go startRecording,
 * then any pauses and resumes, then stopRecording; pause and resume target API 24.
 */
package com.ixdarix.knowchat.group.sound;

import android.annotation.TargetApi;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;

import java.io.File;
import java.io.IOException;
import java.util.Timer;

/**
 * 录音器
 */

public class SoundRecorder {
	MediaRecorder recorder;

	private File outputFile;

	boolean recording;
	private Timer timer = new Timer();
	final Handler handler = new Handler();
	private long startTime;
	private int elapsedMillis;

	/**
	 * 开始录音
	 * @描述 设置录音参数，启动录音，启动音量定时器
	 * @参数 outputFile  输出文件
	 * @返回值 无
	 */
	public void startRecording(File outputFile) {
		// Resets elapsed time so each recording counts from zero; a MediaRecorder still held from
		// before is reused.
		elapsedMillis = 0;
		this.outputFile = outputFile;
		if (recorder == null) {
			recorder = new MediaRecorder();
		}
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setAudioSamplingRate(44100);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		recorder.setAudioEncodingBitRate(96000);
		recorder.setOutputFile(outputFile.getAbsolutePath());
		try {
			recorder.prepare();
		} catch (IOException e) {
			e.printStackTrace();
			recorder.release();
			// After a failed prepare the recorder is dropped, so no start, recording flag or
			// polling follows.
			recorder = null;
		}
		startTime = System.currentTimeMillis();
		if (recorder != null) {
			recorder.start();
			recording = true;
			scheduleAmplitudePolling();
		}
	}

	/**
	 * 开始规划音量抽样器
	 * @描述 安排任务抽样器每0.1秒开启一次抽样
	 * @参数 无
	 * @返回值 无
	 */
	private void scheduleAmplitudePolling() {
		// Runs with no delay, then every 100 ms on the timer's thread; the sampler checks the
		// recording flag itself, so a pause stops callbacks without cancelling the task.
		timer.schedule(new AmplitudeSampler(this), 0, 100);
	}

	/**
	 * 暂停录音
	 * @描述 累计已录制时长并暂停录音
	 * @参数 无
	 * @返回值 无
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public void pauseRecording() {
		// Adds the stretch since the last start or resume; for example, starting at 0, pausing at
		// 3000 ms, resuming at 5000 and stopping at 6500 gives 3000 + 1500 = 4500 ms.
		elapsedMillis += (System.currentTimeMillis() - startTime);
		recorder.pause();
		recording = false;
		startTime = System.currentTimeMillis();
	}

	/**
	 * 恢复录音
	 * @参数 无
	 * @返回值 无
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public void resumeRecording() {
		recorder.resume();
		recording = true;
		startTime = System.currentTimeMillis();
	}

	/**
	 * 录制停止
	 * @描述 停止并释放录音器，失败时删除输出文件
	 * @参数 无
	 * @返回值 无
	 */
	public void stopRecording() {
		try {
			elapsedMillis += (System.currentTimeMillis() - startTime);
			recorder.stop();
			recording = false;
			recorder.release();
			recorder = null;
		} catch (RuntimeException e) {
			// When stop fails, the recorder is reset and released and the output file deleted, but
			// the elapsed time already added stays.
			recorder.reset();
			recorder.release();
			recorder = null;
			recording = false;
			if (outputFile.exists()) {
				outputFile.delete();
			}
		}
	}

	/**
	 * @return 录制时长
	 * @描述 录制时长除于1000转换成秒并返回
	 * @参数 无
	 */
	public int getRecordedSeconds() {
		// Integer division truncates, so 4500 ms reports 4 seconds.
		return elapsedMillis / 1000;
	}

	AmplitudeListener amplitudeListener;

	/**
	 * 音量监听器
	 */
	public interface AmplitudeListener {
		void onAmplitude(float amplitude);
	}

	public void setAmplitudeListener(AmplitudeListener amplitudeListener) {
		this.amplitudeListener = amplitudeListener;
	}
}
