// Stand-in for the Aliyun recorder SDK (not served): the recorder. getPartCount, getDuration,
// getVideoPathList and deletePart are the clip manager's, under the names the app calls here.
package com.aliyun.recorder.supply;

import android.view.SurfaceView;

import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.effect.EffectFilter;
import com.aliyun.svideo.sdk.external.struct.recorder.CameraType;
import com.aliyun.svideo.sdk.external.struct.recorder.MediaInfo;
import com.qu.preview.callback.OnFrameCallBack;

import java.util.List;

public interface AliyunIRecorder {

    void setDisplayView(SurfaceView view);

    void setMediaInfo(MediaInfo info);

    int getCameraCount();

    void setCamera(CameraType type);

    int switchCamera();

    void setBeautyLevel(int level);

    void setBeautyStatus(boolean on);

    void applyFilter(EffectFilter filter);

    void setGop(int gop);

    void setVideoBitrate(int bitrate);

    void setVideoQuality(VideoQuality quality);

    void needFaceTrackInternal(boolean need);

    AliyunIClipManager getClipManager();

    void setOnFrameCallback(OnFrameCallBack callback);

    void setRecordCallBack(RecordCallback callback);

    void setOutputPath(String path);

    void startPreview();

    void stopPreview();

    void startRecording();

    void stopRecording();

    void cancelRecording();

    void finishRecording();

    void destroy();

    int getPartCount();

    int getDuration();

    List<String> getVideoPathList();

    void deletePart();
}
