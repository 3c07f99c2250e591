// Stand-in for the Aliyun player SDK (not served): no media is decoded or drawn. The player keeps
// its state; prepare reports prepared (or an error for an empty source), the first start after a
// prepare reports rendering started.
package com.aliyun.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidSts;

public class AliPlayerFactory {

    public static AliPlayer createAliPlayer(Context context) {
        return new StubPlayer();
    }

    private static final class StubPlayer implements AliPlayer {

        private final Handler handler = new Handler(Looper.getMainLooper());
        private OnPreparedListener preparedListener;
        private OnInfoListener infoListener;
        private OnErrorListener errorListener;
        private OnRenderingStartListener renderingStartListener;
        private OnTrackChangedListener trackChangedListener;
        private String source;
        private boolean prepared;
        private boolean renderingStarted;
        private boolean playing;
        private boolean loop;
        private long position;

        @Override
        public void setOnPreparedListener(OnPreparedListener listener) {
            preparedListener = listener;
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            infoListener = listener;
        }

        @Override
        public void setOnErrorListener(OnErrorListener listener) {
            errorListener = listener;
        }

        @Override
        public void setOnRenderingStartListener(OnRenderingStartListener listener) {
            renderingStartListener = listener;
        }

        @Override
        public void setOnTrackChangedListener(OnTrackChangedListener listener) {
            trackChangedListener = listener;
        }

        @Override
        public void setDataSource(UrlSource urlSource) {
            source = urlSource == null ? null : urlSource.getUri();
            prepared = false;
        }

        @Override
        public void setDataSource(VidSts vidSts) {
            source = vidSts == null ? null : vidSts.getVid();
            prepared = false;
        }

        @Override
        public void setDisplay(SurfaceHolder holder) {
        }

        @Override
        public void setSurface(Surface surface) {
        }

        @Override
        public void surfaceChanged() {
        }

        @Override
        public void setScaleMode(ScaleMode mode) {
        }

        @Override
        public void setLoop(boolean loop) {
            this.loop = loop;
        }

        @Override
        public void prepare() {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (source == null || source.isEmpty()) {
                        if (errorListener != null) {
                            errorListener.onError(new ErrorInfo(ErrorCode.ERROR_DATASOURCE_EMPTY, "empty source"));
                        }
                        return;
                    }
                    prepared = true;
                    renderingStarted = false;
                    position = 0;
                    if (preparedListener != null) {
                        preparedListener.onPrepared();
                    }
                }
            });
        }

        @Override
        public void start() {
            if (!prepared) {
                return;
            }
            playing = true;
            if (!renderingStarted) {
                renderingStarted = true;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (renderingStartListener != null) {
                            renderingStartListener.onRenderingStart();
                        }
                    }
                });
            }
        }

        @Override
        public void pause() {
            playing = false;
        }

        @Override
        public void stop() {
            playing = false;
            prepared = false;
        }

        @Override
        public void seekTo(long positionMs) {
            position = positionMs;
        }

        @Override
        public void release() {
            stop();
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }
    }
}
