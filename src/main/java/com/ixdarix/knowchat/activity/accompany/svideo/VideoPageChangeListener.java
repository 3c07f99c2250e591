/*
 * Loads more videos when the pager reaches the third item from the end, for example position 7 in
 * a list of 10.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import androidx.viewpager.widget.ViewPager;

import com.ixdarix.knowchat.utils.Logger;

/**
 * 视频页面切换监听
 */
class VideoPageChangeListener implements ViewPager.OnPageChangeListener {
    final SVideoDetailActivity activity;

    VideoPageChangeListener(SVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == activity.memberVideos.size() - 3) {
            // lastPosition stops a repeat load when the same position is selected again; it is
            // also the value VideoListAppendListener posts after appending.
            if (position != activity.lastPosition) {
                Logger.info("LoadMore ");
                activity.lastPosition = position;
                activity.loadVideos();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
