// Stand-in for the Aliyun editor SDK (not served): no rendering or encoding. The editor reads the
// project file that AliyunIImport wrote; play/pause change state only; compose copies the first
// clip's source file to the output path and reports completion.
package com.aliyun.qupai.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;

import com.aliyun.editor.EditorCallBack;
import com.aliyun.editor.EffectType;
import com.aliyun.qupai.editor.AliyunIClipConstructor;
import com.aliyun.qupai.editor.AliyunIComposeCallBack;
import com.aliyun.qupai.editor.AliyunIEditor;
import com.aliyun.qupai.import_core.AliyunImportCreator;
import com.aliyun.svideo.sdk.external.struct.common.AliyunClip;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.effect.EffectBean;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

public class AliyunEditorFactory {

    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callback) {
        return new StubEditor(AliyunImportCreator.readProject(projectUri.getPath()), callback);
    }

    private static final class StubEditor implements AliyunIEditor {

        private final List<AliyunClip> clips;
        private final EditorCallBack callback;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final List<EffectBean> music = new ArrayList<>();
        private boolean playing;

        StubEditor(List<AliyunClip> clips, EditorCallBack callback) {
            this.clips = clips;
            this.callback = callback;
        }

        @Override
        public int init(SurfaceView surfaceView, Context context) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onDataReady();
                    }
                }
            });
            return 0;
        }

        @Override
        public void setVolume(int volume) {
        }

        @Override
        public void setDisplayMode(VideoDisplayMode mode) {
        }

        @Override
        public AliyunIClipConstructor getSourcePartManager() {
            return new AliyunIClipConstructor() {
                @Override
                public List<AliyunClip> getAllClips() {
                    return new ArrayList<>(clips);
                }
            };
        }

        @Override
        public int applyMusicWeight(int clipId, int weight) {
            return 0;
        }

        @Override
        public int applyMusic(EffectBean bean) {
            music.add(bean);
            return 0;
        }

        @Override
        public int removeMusic(EffectBean bean) {
            music.remove(bean);
            return 0;
        }

        @Override
        public void resetEffect(EffectType type) {
            if (type == EffectType.EFFECT_TYPE_MIX || type == EffectType.EFFECT_TYPE_MV_AUDIO) {
                music.clear();
            }
        }

        @Override
        public long getDuration() {
            long duration = 0;
            for (AliyunClip clip : clips) {
                duration += Math.max(clip.getEndTime() - clip.getStartTime(), 0);
            }
            return duration;
        }

        @Override
        public int play() {
            playing = true;
            return 0;
        }

        @Override
        public int replay() {
            playing = true;
            return 0;
        }

        @Override
        public int pause() {
            playing = false;
            return 0;
        }

        @Override
        public int stop() {
            playing = false;
            return 0;
        }

        @Override
        public void onDestroy() {
            playing = false;
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public int compose(AliyunVideoParam param, final String outputPath, final AliyunIComposeCallBack cb) {
            if (clips.isEmpty() || clips.get(0).getSource() == null) {
                return -1;
            }
            final File source = new File(clips.get(0).getSource());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Files.copy(source.toPath(), new File(outputPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
                        cb.onComposeProgress(100);
                        cb.onComposeCompleted();
                    } catch (IOException e) {
                        cb.onComposeError(-1);
                    }
                }
            }).start();
            return 0;
        }
    }
}
