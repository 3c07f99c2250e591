// Stand-in for the Aliyun VOD upload SDK (not served): nothing is sent. An upload of existing
// video and cover files succeeds with a video id made from the video file (MD5 of its path and
// size) and the cover's file URI; missing files or credentials fail with the SDK's style of code.
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.aliyun.common.utils.MD5Util;

import java.io.File;

public class VODSVideoUploadClientImpl implements VODSVideoUploadClient {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public VODSVideoUploadClientImpl(Context context) {
    }

    @Override
    public void init() {
    }

    @Override
    public void uploadWithVideoAndImg(final VodSessionCreateInfo info, final VODSVideoUploadCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                File video = info.getVideoPath() == null ? null : new File(info.getVideoPath());
                File image = info.getImagePath() == null ? null : new File(info.getImagePath());
                if (video == null || !video.isFile() || image == null || !image.isFile()) {
                    callback.onUploadFailed("FileNotExist", "video or image file not found");
                    return;
                }
                if (info.getAccessKeyId() == null || info.getAccessKeySecret() == null || info.getSecurityToken() == null) {
                    callback.onSTSTokenExpried();
                    return;
                }
                long total = video.length() + image.length();
                callback.onUploadProgress(total, total);
                String videoId = MD5Util.getMD5(video.getAbsolutePath() + ":" + video.length());
                callback.onUploadSucceed(videoId, Uri.fromFile(image).toString());
            }
        });
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
