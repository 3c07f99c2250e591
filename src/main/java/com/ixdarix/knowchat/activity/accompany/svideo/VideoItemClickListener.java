/*
 * Handles a tap in the video picker by checking the picked video's length and then opening the
 * crop screen. On Android Q and later, VideoCacheSubscriber first resolves the URI to a file path
 * on the io scheduler, and VideoUrlCallback opens the screen on the main thread. Earlier versions
 * use the stored path directly.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixdarix.knowchat.activity.accompany.svideo.VideoPickActivity.VideoInfo;
import com.ixdarix.knowchat.utils.NumberUtils;
import com.ixdarix.knowchat.utils.SdkVersionUtils;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

class VideoItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final VideoPickActivity activity;

    VideoItemClickListener(VideoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        // Taps on non-VideoInfo items, or on positions without an item, are ignored.
        if (item == null || !(item instanceof VideoInfo)) {
            return;
        }
        VideoInfo info = (VideoInfo) item;
        long duration = 0;
        if (StringUtils.isNotEmpty(info.duration)) {
            // The value is divided by 1000 and truncated, so "15999" gives 15. A missing value
            // stays 0, so after its own toast it is also rejected by the too-short check.
            duration = (long) (NumberUtils.toFloat(info.duration) / 1000f);
        } else {
            ToastUtils.showToastText(activity.context, "视频时间获取失败");
        }
        // Only clips from 10 to 20 whole seconds, inclusive, pass.
        if (duration < 10) {
            ToastUtils.showToastText(activity.context, "视频过短");
            return;
        }
        if (duration > 20) {
            ToastUtils.showToastText(activity.context, "视频过长");
            return;
        }
        if (SdkVersionUtils.isAtLeastQ()) {
            io.reactivex.Observable.create(new VideoCacheSubscriber(this, info))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new VideoUrlCallback(this, info));
        } else {
            SVideoCropActivity.start(activity.context, info.path);
        }
    }
}
