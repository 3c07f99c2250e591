/*
 * Handles a failed video-list request: it shows the error state, shows the timeout toast whatever
 * the kind of error, and stops the pull-to-refresh spinner.
 */
package com.ixdarix.knowchat.group.video;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.utils.ToastUtils;

/**
 * 视频列表获取失败监听
 */
class VideoListErrorListener implements Response.ErrorListener {
    final VideoListFragment fragment;

    VideoListErrorListener(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.showLoadError();
        ToastUtils.showToast(fragment.getActivity(), R.string.kc_response_http_timeout);
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
