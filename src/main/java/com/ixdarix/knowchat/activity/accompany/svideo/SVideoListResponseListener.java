/*
 * Applies a video list reply to the list fragment. Page 0 replaces the adapter data and scrolls to
 * the top, while later pages append or end load-more when empty. On success, mPage is then set to
 * the reply's startIndex, the cursor for the next request. The refresh spinner is stopped on every
 * path.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoList;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

class SVideoListResponseListener implements Response.Listener<String> {
    final SVideoListFragment panel;

    SVideoListResponseListener(SVideoListFragment panel) {
        this.panel = panel;
    }

    @Override
    public void onResponse(String response) {
        handleVideoList(response);
    }

    public void handleVideoList(String response) {
        VideoList videoList = VideoList.parse(response);
        if (videoList != null) {
            if ("#SUCCESS#".equals(videoList.returnFlag)) {
                ArrayList<MemberVideo> videos = videoList.videos;
                if (videos != null) {
                    // mPage is read here before it is overwritten with the new cursor, so 0 means
                    // this reply is a first load or refresh.
                    if (panel.mPage == 0) {
                        panel.mAdapter.setNewData(videos);
                        // Turns off load-more when the first page does not fill the RecyclerView,
                        // so a short list does not trigger another request.
                        panel.mAdapter.disableLoadMoreIfNotFullPage(panel.mRvList);
                        panel.mAdapter.loadMoreComplete();
                        panel.mAdapter.isUseEmpty(true);
                        panel.mRvList.scrollToPosition(0);
                    } else {
                        if (videos.size() > 0) {
                            panel.mAdapter.addData(videos);
                            panel.mAdapter.loadMoreComplete();
                        } else {
                            // An empty later page means no more data, so the footer switches to
                            // its end state.
                            panel.mAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A success with no list still shows the error state and still moves the
                    // cursor to startIndex below.
                    panel.mAdapter.loadMoreComplete();
                    panel.showLoadError();
                }
                panel.mPage = videoList.startIndex;
            } else {
                ToastUtils.showToastText(panel.mContext, StringUtils.extractErrorMessage(videoList.returnText));
                panel.mAdapter.loadMoreComplete();
                panel.showLoadError();
            }
        } else {
            panel.mAdapter.loadMoreComplete();
            panel.showLoadError();
        }
        panel.mSwipeRefreshLayout.setRefreshing(false);
    }
}
