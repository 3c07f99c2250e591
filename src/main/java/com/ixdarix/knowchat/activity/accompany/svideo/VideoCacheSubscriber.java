/*
 * When subscribed, resolves a picked video's URI to a file path, emits that path once, and then
 * completes.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.activity.accompany.svideo.VideoPickActivity.VideoInfo;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.UriUtils;

class VideoCacheSubscriber implements io.reactivex.ObservableOnSubscribe<String> {

    final VideoItemClickListener owner;
    final VideoInfo video;

    VideoCacheSubscriber(VideoItemClickListener owner, VideoInfo video) {
        this.owner = owner;
        this.video = video;
    }

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<String> emitter) throws Exception {
        String videoPath = UriUtils.resolveFilePath(video.uri.toString());
        // A path that cannot be resolved emits an empty string instead of an error, so the
        // subscriber decides how to report the failure.
        if (StringUtils.isNotEmpty(videoPath)) {
            emitter.onNext(videoPath);
        } else {
            emitter.onNext("");
        }
        emitter.onComplete();
    }
}
