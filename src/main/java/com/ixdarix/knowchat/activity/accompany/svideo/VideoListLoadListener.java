/*
 * Parses a video list reply for SVideoManager and reports the page through a LoadCallback. Page
 * type 3 is parsed as a person browse reply, whose cursorLocation and initTime are passed on.
 * Every other type is parsed as a plain list, passing startIndex and an empty init time. A reply
 * that fails to parse or lacks the success flag produces no callback.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.PersonVideoBrowseRequest;
import com.ixdarix.knowchat.entity.VideoList;
import com.ixdarix.knowchat.utils.Logger;

import java.util.ArrayList;

/**
 * 视频列表加载监听
 */
class VideoListLoadListener implements Response.Listener<String> {
    final SVideoManager owner;
    final int pageType;
    final SVideoManager.LoadCallback callback;

    VideoListLoadListener(SVideoManager owner, int pageType, SVideoManager.LoadCallback callback) {
        this.owner = owner;
        this.pageType = pageType;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        handleListResponse(response);
    }

    public void handleListResponse(String response) {
        Logger.info(response);
        // The type fixed at construction decides which format the reply is parsed as.
        if (pageType == 3) {
            PersonVideoBrowseRequest videoBrowseRequest = PersonVideoBrowseRequest.parse(response);
            if (videoBrowseRequest != null &&
                    "#SUCCESS#".equals(videoBrowseRequest.returnFlag)) {

                int startIndex = videoBrowseRequest.cursorLocation;
                String initTime = videoBrowseRequest.initTime;
                ArrayList<MemberVideo> videos = videoBrowseRequest.videos;
                // A null callback means the page is parsed and then dropped.
                if (callback != null) {
                    callback.onLoaded(startIndex, initTime, videos);
                }
            }
        } else {
            VideoList videoList = VideoList.parse(response);
            if (videoList != null && "#SUCCESS#".equals(videoList.returnFlag)) {
                int startIndex = videoList.startIndex;
                ArrayList<MemberVideo> videos = videoList.videos;
                if (callback != null) {
                    // This format carries no init time, so an empty string is passed in its place.
                    callback.onLoaded(startIndex, "", videos);
                }
            }
        }
    }
}
