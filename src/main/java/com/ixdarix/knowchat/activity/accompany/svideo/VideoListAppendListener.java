/*
 * Appends a loaded page to the detail activity's video list. It always stores the returned cursor
 * and init time; for a non-empty page only, it adds the videos, refreshes the pager adapter and
 * posts a CountHolder with lastPosition.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.event.CountHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

class VideoListAppendListener implements SVideoManager.LoadCallback {
    final SVideoDetailActivity activity;

    VideoListAppendListener(SVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(int startIndex, String initTime, ArrayList<MemberVideo> videos) {
        // Stored even for an empty page, so the next load starts from the returned index.
        activity.startIndex = startIndex;
        activity.initTime = initTime;
        if (videos != null && videos.size() > 0) {
            activity.memberVideos.addAll(videos);
            activity.pagerAdapter.notifyDataSetChanged();

            EventBus.getDefault().post(new CountHolder(activity.lastPosition));
        }
    }
}
