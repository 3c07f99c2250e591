package com.milelia;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.milelia.listener.DataListener;
import com.milelia.listener.ErrorListener;
import com.milelia.listener.ProgressListener;
import com.milelia.listener.StateListener;
import com.milelia.listener.StopListener;
import com.milelia.util.RecorderLog;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Records the microphone (16 kHz mono 16-bit PCM) into a WAV file in the Callback's folder, on its
 * own thread, and reports time, volume, chunks, the finished file and errors on the main thread.
 * resume() ends the recording (as RecorderFacade's callers use it).
 */
class Recorder {

    static final String STATE_IDLE = "IDLE";
    static final String STATE_RECORDING = "RECORDING";
    static final String STATE_PAUSED = "PAUSED";

    private static final String TAG = "Recorder";
    private static final int SAMPLE_RATE = 16000;
    private static final Recorder INSTANCE = new Recorder();

    private final Handler main = new Handler(Looper.getMainLooper());

    Callback callback;
    byte[] data;

    private ProgressListener progressListener;
    private ErrorListener errorListener;
    private StateListener stateListener;
    private StopListener stopListener;
    private DataListener dataListener;

    private volatile String state = STATE_IDLE;
    private File file;
    private volatile Thread worker;

    static Recorder getInstance() {
        return INSTANCE;
    }

    synchronized void start(Callback callback) {
        if (!STATE_IDLE.equals(state)) {
            return;
        }
        this.callback = callback;
        File dir = new File(callback != null && callback.path != null ? callback.path : ".");
        dir.mkdirs();
        file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        setState(STATE_RECORDING);
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                record(file);
            }
        }, "milelia-recorder");
        worker.start();
    }

    /** The path of the current (or last) recording file; "" before the first one. */
    String getState() {
        return file == null ? "" : file.getAbsolutePath();
    }

    void pause() {
        if (STATE_RECORDING.equals(state)) {
            setState(STATE_PAUSED);
        }
    }

    /** Continues a paused recording. */
    void flush() {
        if (STATE_PAUSED.equals(state)) {
            setState(STATE_RECORDING);
        }
    }

    /** Ends the recording; the worker then finishes the file and reports it. */
    void resume() {
        if (!STATE_IDLE.equals(state)) {
            setState(STATE_IDLE);
        }
    }

    void reset() {
        resume();
        Thread running = worker;
        if (running != null) {
            try {
                running.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        worker = null;
        callback = null;
        data = null;
    }

    void addProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    void addErrorListener(ErrorListener listener) {
        errorListener = listener;
    }

    void addStateListener(StateListener listener) {
        stateListener = listener;
    }

    void addStopListener(StopListener listener) {
        stopListener = listener;
    }

    void addDataListener(DataListener listener) {
        dataListener = listener;
    }

    private void setState(final String newState) {
        state = newState;
        RecorderLog.log(TAG, "state " + newState);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (stateListener != null) {
                    stateListener.onStateChange(newState);
                }
            }
        });
    }

    private void record(final File target) {
        int bufferSize = Math.max(AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT), 2048);
        AudioRecord audioRecord = null;
        long pcmBytes = 0;
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            out.setLength(0);
            out.write(new byte[44]);
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                throw new IOException("AudioRecord not initialized");
            }
            audioRecord.startRecording();
            byte[] buffer = new byte[bufferSize];
            while (!STATE_IDLE.equals(state) && worker == Thread.currentThread()) {
                int read = audioRecord.read(buffer, 0, buffer.length);
                if (read < 0) {
                    throw new IOException("AudioRecord read " + read);
                }
                if (read == 0 || STATE_PAUSED.equals(state)) {
                    continue;
                }
                out.write(buffer, 0, read);
                pcmBytes += read;
                final byte[] chunk = java.util.Arrays.copyOf(buffer, read);
                final long millis = pcmBytes * 1000 / (SAMPLE_RATE * 2);
                final double volume = decibels(chunk);
                data = chunk;
                main.post(new RecordingTask(this));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (errorListener != null) {
                            errorListener.onProgress(millis);
                        }
                        if (stopListener != null) {
                            stopListener.onVolumeChanged(volume);
                        }
                    }
                });
            }
            writeWavHeader(out, pcmBytes);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (dataListener != null) {
                        dataListener.onFileReady(target);
                    }
                }
            });
        } catch (final Exception e) {
            RecorderLog.log(TAG, "record failed: " + e);
            setState(STATE_IDLE);
            main.post(new Runnable() {
                @Override
                public void run() {
                    if (progressListener != null) {
                        progressListener.onRecorderError(-1);
                    }
                    if (dataListener != null) {
                        dataListener.onRecordError(e);
                    }
                }
            });
        } finally {
            if (audioRecord != null) {
                try {
                    audioRecord.stop();
                } catch (IllegalStateException ignored) {
                }
                audioRecord.release();
            }
        }
    }

    /** Loudness of a 16-bit little-endian PCM chunk, 10*log10 of its mean power. */
    private static double decibels(byte[] pcm) {
        long sum = 0;
        int samples = pcm.length / 2;
        for (int i = 0; i + 1 < pcm.length; i += 2) {
            short s = (short) ((pcm[i] & 0xff) | (pcm[i + 1] << 8));
            sum += (long) s * s;
        }
        if (samples == 0 || sum == 0) {
            return 0;
        }
        return 10 * Math.log10((double) sum / samples);
    }

    private static void writeWavHeader(RandomAccessFile out, long pcmBytes) throws IOException {
        int byteRate = SAMPLE_RATE * 2;
        out.seek(0);
        out.writeBytes("RIFF");
        out.writeInt(Integer.reverseBytes((int) (36 + pcmBytes)));
        out.writeBytes("WAVE");
        out.writeBytes("fmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(SAMPLE_RATE));
        out.writeInt(Integer.reverseBytes(byteRate));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) pcmBytes));
    }
}
