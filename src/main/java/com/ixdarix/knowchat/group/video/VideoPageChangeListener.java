/*
 * Watches paging in a video pager: it allows pull-to-refresh only while on the first item and asks
 * for more videos when the user reaches the third item from the end.
 */
package com.ixdarix.knowchat.group.video;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.utils.Logger;

/**
 * 视频翻页监听
 */
class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final VideoListFragment fragment;

    VideoPageChangeListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires many times while scrolling, so at position 0 a new refresh listener is installed
        // on each callback.
        if (position == 0) {
            fragment.swipeRefreshLayout.setEnabled(true);
            fragment.swipeRefreshLayout.setOnRefreshListener(new VideoRefreshListener(this));
        } else {
            fragment.swipeRefreshLayout.setEnabled(false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Triggers once per position: loadMoreTrigger blocks a repeat for the same index. Example:
        // with 10 videos, selecting position 7 fetches more, selecting 7 again does not, and after
        // 10 more load the next trigger is 17. Lists shorter than 3 never trigger.
        if (position == fragment.videos.size() - 3 && position != fragment.loadMoreTrigger) {
            Logger.info("LoadMore ");
            fragment.loadMoreTrigger = position;
            fragment.fetchMoreVideos();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
