// Stand-in for the Aliyun recorder SDK (not served): no camera and no media. Recording time runs
// on the clock: while recording, progress is reported every 100 ms and the maximum duration stops
// the part; a stopped part is an empty file at the output path; finishing reports the last output
// path.
package com.aliyun.recorder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.aliyun.recorder.supply.AliyunIClipManager;
import com.aliyun.recorder.supply.AliyunIRecorder;
import com.aliyun.recorder.supply.RecordCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectFilter;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AliyunRecorderCreator {

    private static final int CAMERA_COUNT = 2;

    public static AliyunIRecorder getRecorderInstance(Context context) {
        return new StubRecorder();
    }

    private static final class StubClipManager implements AliyunIClipManager {

        final List<String> paths = new ArrayList<>();
        final List<Integer> durations = new ArrayList<>();
        int maxDuration = Integer.MAX_VALUE;
        int minDuration;

        @Override
        public void setMaxDuration(int maxDurationMs) {
            maxDuration = maxDurationMs;
        }

        @Override
        public void setMinDuration(int minDurationMs) {
            minDuration = minDurationMs;
        }

        @Override
        public int getMaxDuration() {
            return maxDuration;
        }

        @Override
        public int getMinDuration() {
            return minDuration;
        }

        @Override
        public int getDuration() {
            int total = 0;
            for (int d : durations) {
                total += d;
            }
            return total;
        }

        @Override
        public int getPartCount() {
            return paths.size();
        }

        @Override
        public List<String> getVideoPathList() {
            return new ArrayList<>(paths);
        }

        @Override
        public void deletePart() {
            if (!paths.isEmpty()) {
                paths.remove(paths.size() - 1);
                durations.remove(durations.size() - 1);
            }
        }

        @Override
        public void deleteAllPart() {
            paths.clear();
            durations.clear();
        }
    }

    private static final class StubRecorder implements AliyunIRecorder {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private final StubClipManager clipManager = new StubClipManager();
        private RecordCallback callback;
        private CameraType camera = CameraType.FRONT;
        private String outputPath;
        private boolean recording;
        private long recordStart;

        private final Runnable progress = new Runnable() {
            @Override
            public void run() {
                if (!recording) {
                    return;
                }
                long elapsed = SystemClock.elapsedRealtime() - recordStart;
                if (callback != null) {
                    callback.onProgress(elapsed);
                }
                if (clipManager.getDuration() + elapsed >= clipManager.maxDuration) {
                    stopRecording();
                    if (callback != null) {
                        callback.onMaxDuration();
                    }
                    return;
                }
                handler.postDelayed(this, 100);
            }
        };

        @Override
        public void setDisplayView(SurfaceView view) {
        }

        @Override
        public void setMediaInfo(MediaInfo info) {
        }

        @Override
        public int getCameraCount() {
            return CAMERA_COUNT;
        }

        @Override
        public void setCamera(CameraType type) {
            camera = type;
        }

        @Override
        public int switchCamera() {
            camera = camera == CameraType.FRONT ? CameraType.BACK : CameraType.FRONT;
            return camera.ordinal();
        }

        @Override
        public void setBeautyLevel(int level) {
        }

        @Override
        public void setBeautyStatus(boolean on) {
        }

        @Override
        public void applyFilter(EffectFilter filter) {
        }

        @Override
        public void setGop(int gop) {
        }

        @Override
        public void setVideoBitrate(int bitrate) {
        }

        @Override
        public void setVideoQuality(VideoQuality quality) {
        }

        @Override
        public void needFaceTrackInternal(boolean need) {
        }

        @Override
        public AliyunIClipManager getClipManager() {
            return clipManager;
        }

        @Override
        public void setOnFrameCallback(OnFrameCallBack frameCallback) {
        }

        @Override
        public void setRecordCallBack(RecordCallback callback) {
            this.callback = callback;
        }

        @Override
        public void setOutputPath(String path) {
            outputPath = path;
        }

        @Override
        public void startPreview() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onInitReady();
                        callback.onDrawReady();
                    }
                }
            });
        }

        @Override
        public void stopPreview() {
        }

        @Override
        public void startRecording() {
            if (recording) {
                return;
            }
            recording = true;
            recordStart = SystemClock.elapsedRealtime();
            handler.postDelayed(progress, 100);
        }

        @Override
        public void stopRecording() {
            if (!recording) {
                return;
            }
            recording = false;
            handler.removeCallbacks(progress);
            int duration = (int) Math.min(SystemClock.elapsedRealtime() - recordStart,
                    (long) clipManager.maxDuration - clipManager.getDuration());
            boolean valid = duration > 0 && outputPath != null && touch(outputPath);
            if (valid) {
                clipManager.paths.add(outputPath);
                clipManager.durations.add(duration);
            }
            if (callback != null) {
                callback.onComplete(valid, valid ? duration : 0);
            }
        }

        @Override
        public void cancelRecording() {
            recording = false;
            handler.removeCallbacks(progress);
        }

        @Override
        public void finishRecording() {
            stopRecording();
            final String path = clipManager.paths.isEmpty() ? null : clipManager.paths.get(clipManager.paths.size() - 1);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback == null) {
                        return;
                    }
                    if (path == null) {
                        callback.onError(-1);
                    } else {
                        callback.onFinish(path);
                    }
                }
            });
        }

        @Override
        public void destroy() {
            cancelRecording();
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public int getPartCount() {
            return clipManager.getPartCount();
        }

        @Override
        public int getDuration() {
            return clipManager.getDuration();
        }

        @Override
        public List<String> getVideoPathList() {
            return clipManager.getVideoPathList();
        }

        @Override
        public void deletePart() {
            clipManager.deletePart();
        }

        private static boolean touch(String path) {
            File file = new File(path);
            try {
                return file.isFile() || file.createNewFile();
            } catch (IOException e) {
                return false;
            }
        }
    }
}
