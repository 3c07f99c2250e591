// Stand-in for the Aliyun VOD upload SDK (not served): nothing is sent. An upload of existing
// video and cover files succeeds with a video id made from the video file (MD5 of its path and
// size) and the cover's file URI; missing files fail, missing credentials ask for new ones
// (onSTSTokenExpried) and the upload goes on after refreshSTSToken.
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
    private VodSessionCreateInfo waitingInfo;
    private VODSVideoUploadCallback waitingCallback;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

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
                boolean own = info.getAccessKeyId() != null && info.getAccessKeySecret() != null
                        && info.getSecurityToken() != null;
                boolean refreshed = accessKeyId != null && accessKeySecret != null && securityToken != null;
                if (!own && !refreshed) {
                    waitingInfo = info;
                    waitingCallback = callback;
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
    public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expireTime) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
        if (waitingInfo != null) {
            VodSessionCreateInfo info = waitingInfo;
            VODSVideoUploadCallback callback = waitingCallback;
            waitingInfo = null;
            waitingCallback = null;
            uploadWithVideoAndImg(info, callback);
        }
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
    }
}
