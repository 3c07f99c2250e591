/*
 * Reloads the first page of videos on swipe-to-refresh, reaching the list fragment through the
 * fragment field of VideoPageChangeListener.
 */
package com.ixdarix.knowchat.group.video;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

class VideoRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final VideoPageChangeListener pageChangeListener;

    VideoRefreshListener(VideoPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onRefresh() {
        pageChangeListener.fragment.loadVideos();
    }
}
