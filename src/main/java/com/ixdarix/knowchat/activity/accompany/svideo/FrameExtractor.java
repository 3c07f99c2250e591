package com.ixdarix.knowchat.activity.accompany.svideo;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.common.media.ShareableBitmap;
import com.ixdarix.knowchat.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Reads single frames of a video file on a background thread, in the order they are asked for,
 * and hands each frame to its callback on the main thread. A frame that cannot be read is not
 * delivered.
 */
class FrameExtractor {

    interface FrameCallback {
        void onFrame(ShareableBitmap shareableBitmap, long timeNanos);
    }

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String dataSource;

    void setDataSource(String path) {
        dataSource = path;
    }

    /** Reads the frame nearest to timeNanos (nanoseconds from the start of the video). */
    void extractAt(final FrameCallback callback, final long timeNanos) {
        final String path = dataSource;
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    frame = retriever.getFrameAtTime(TimeUnit.NANOSECONDS.toMicros(timeNanos),
                            MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (RuntimeException e) {
                    Logger.info("FrameExtractor failed at " + timeNanos + ": " + e);
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                if (frame == null) {
                    return;
                }
                final ShareableBitmap bitmap = new ShareableBitmap(frame);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFrame(bitmap, timeNanos);
                    }
                });
            }
        });
    }
}
