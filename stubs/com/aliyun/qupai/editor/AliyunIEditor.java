// Stand-in for the Aliyun editor SDK (not served): the editor of one project.
package com.aliyun.qupai.editor;

import android.content.Context;
import android.view.SurfaceView;

import com.aliyun.editor.EffectType;
import com.aliyun.svideo.sdk.external.struct.common.AliyunVideoParam;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.effect.EffectBean;

public interface AliyunIEditor {

    int init(SurfaceView surfaceView, Context context);

    void setVolume(int volume);

    void setDisplayMode(VideoDisplayMode mode);

    AliyunIClipConstructor getSourcePartManager();

    int applyMusicWeight(int clipId, int weight);

    int applyMusic(EffectBean music);

    int removeMusic(EffectBean music);

    void resetEffect(EffectType type);

    /** Project duration in microseconds. */
    long getDuration();

    int play();

    int replay();

    int pause();

    int stop();

    void onDestroy();

    int compose(AliyunVideoParam param, String outputPath, AliyunIComposeCallBack callback);
}
