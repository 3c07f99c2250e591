/*
 * Receives a loaded page of videos and appends it to the list page. It then refreshes the pager
 * adapter and announces the position that triggered the load.
 */
package com.ixdarix.knowchat.group.video;

import com.ixdarix.knowchat.activity.accompany.svideo.SVideoManager;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.event.CountHolder;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

class VideoPageLoadListener implements SVideoManager.LoadCallback {
    final VideoListFragment fragment;

    VideoPageLoadListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(int startIndex, String message, ArrayList<MemberVideo> videos) {
        // Set even when no videos arrive.
        fragment.pageIndex = startIndex;
        if (videos != null && videos.size() > 0) {
            // A null or empty result changes nothing and posts no event.
            fragment.videos.addAll(videos);
            fragment.pagerAdapter.notifyDataSetChanged();
            // Carries the position that started this load, as recorded by the page-change
            // listener.
            EventBus.getDefault().post(new CountHolder(fragment.loadMoreTrigger));
        }
    }
}
