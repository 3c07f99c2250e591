// Stand-in for the Aliyun crop SDK (not served): no transcoding. A crop copies the input file to the
// output path unchanged and reports completion with the requested time span; a missing input
// refuses to start; once disposed, a crop still running reports nothing.
package com.aliyun.crop;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class AliyunCropCreator {

    public static AliyunICrop createCropInstance(Context context) {
        return new AliyunICrop() {
            private CropCallback callback;
            private CropParam param;
            private final Handler handler = new Handler(Looper.getMainLooper());
            private volatile boolean disposed;

            @Override
            public void setCropCallback(CropCallback callback) {
                this.callback = callback;
            }

            @Override
            public long getVideoDuration(String path) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    return ms == null ? 0 : Long.parseLong(ms) * 1000L;
                } catch (RuntimeException e) {
                    return 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // nothing held
                    }
                }
            }

            @Override
            public void setCropParam(CropParam param) {
                this.param = param;
            }

            @Override
            public int startCrop() {
                if (param == null || param.getInputPath() == null || param.getOutputPath() == null
                        || !new File(param.getInputPath()).isFile()) {
                    return -1;
                }
                final CropCallback cb = callback;
                final CropParam p = param;
                final long duration = Math.max(p.getEndTime() - p.getStartTime(), 0);
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        boolean ok;
                        try {
                            Files.copy(new File(p.getInputPath()).toPath(), new File(p.getOutputPath()).toPath(),
                                    StandardCopyOption.REPLACE_EXISTING);
                            ok = true;
                        } catch (IOException e) {
                            ok = false;
                        }
                        final boolean done = ok;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (cb == null || disposed) {
                                    return;
                                }
                                if (done) {
                                    cb.onProgress(100);
                                    cb.onComplete(duration);
                                } else {
                                    cb.onError(-1);
                                }
                            }
                        });
                    }
                }).start();
                return 0;
            }

            @Override
            public void dispose() {
                disposed = true;
            }
        };
    }
}
