/*
 * Copies the video to be saved into a new file and emits the new path once, then completes, for an
 * RxJava Observable subscriber.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import java.io.File;

import com.ixdarix.knowchat.utils.FileUtils;

class VideoPreparer implements
        io.reactivex.ObservableOnSubscribe<String> {
    final SVideoUploadActivity activity;

    VideoPreparer(SVideoUploadActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> e) throws Exception {
        // 优先使用合成后的视频，否则使用原视频
        File tmpFolder = new File(activity.uploadVideoPath == null ? activity.videoPath
                : activity.uploadVideoPath);
        // The new name is the current millisecond time plus ".mp4", so saves made in different
        // milliseconds get distinct names.
        String newFilePath = FileUtils.copyFile(tmpFolder, System.currentTimeMillis() + ".mp4");
        e.onNext(newFilePath);
        e.onComplete();
    }
}
