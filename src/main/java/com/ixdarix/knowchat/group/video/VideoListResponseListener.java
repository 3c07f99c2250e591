/*
 * Parses a video-list response string and drives the list page's state: videos, empty, or error.
 * On success it also stores the paging index, and it stops the refresh spinner on every path.
 */
package com.ixdarix.knowchat.group.video;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.VideoList;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 视频列表获取监听
 */
class VideoListResponseListener implements Response.Listener<String> {
    final VideoListFragment fragment;

    VideoListResponseListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String rawResponse) {
        parseResponse(rawResponse);
    }

    public void parseResponse(String rawResponse) {
        final VideoList videoList = VideoList.parse(rawResponse);
        if (videoList != null) {
            // Only the exact flag "#SUCCESS#" counts as success; any other value shows the
            // server's extracted message and the error state.
            if ("#SUCCESS#".equals(videoList.returnFlag)) {
                ArrayList<MemberVideo> videos = videoList.videos;
                // A missing list is treated as an error, while an empty list shows the empty
                // state.
                if (videos != null) {
                    if (videos.size() > 0) {
                        fragment.showVideos(videos);
                    } else {
                        fragment.showEmpty();
                    }
                } else {
                    fragment.showLoadError();
                }
                // Updated on every success, including an empty or missing list.
                fragment.pageIndex = videoList.startIndex;
            } else {
                ToastUtils.showToastText(fragment.getActivity(), StringUtils.extractErrorMessage(videoList.returnText));
                fragment.showLoadError();
            }
        } else {
            fragment.showLoadError();
        }
        // Runs on every path, including a failed parse, so the spinner never stays on.
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
