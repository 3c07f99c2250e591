/*
 * Receives the resolved file path from VideoCacheSubscriber on the main thread and opens the crop
 * screen with it, or shows a load-failure toast when the path is empty.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.activity.accompany.svideo.VideoPickActivity.VideoInfo;
import com.ixdarix.knowchat.common.callback.BaseSubscriber;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VideoUrlCallback extends BaseSubscriber {

    final VideoItemClickListener owner;
    final VideoInfo video;


    VideoUrlCallback(VideoItemClickListener owner, VideoInfo video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void onNext(Object o) {
        handleVideoUrl((String) o);
    }

    public void handleVideoUrl(String path) {
        if (StringUtils.isNotEmpty(path)) {
            // The resolved path is written back onto the VideoInfo before the crop screen opens
            // with it.
            video.path = path;
            SVideoCropActivity.start(owner.activity.context, video.path);
        } else {
            ToastUtils.showToastText(owner.activity.context, "视频加载失败");
        }
    }
}
