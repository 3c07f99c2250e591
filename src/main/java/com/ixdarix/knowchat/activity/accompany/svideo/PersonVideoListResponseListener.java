/*
 * Parses a person's video list response and updates the activity's adapter: a loadState of 0
 * replaces the list, and any other value appends to it. On success, the response's cursor and init
 * time are stored on the activity. Every failure path completes the load-more, shows the load
 * error and leaves those two values untouched. The refresh spinner is stopped whatever the
 * outcome.
 */
package com.ixdarix.knowchat.activity.accompany.svideo;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.MemberVideo;
import com.ixdarix.knowchat.entity.PersonVideoBrowseRequest;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;

class PersonVideoListResponseListener implements Response.Listener {
    final PersonVideoListActivity activity;

    PersonVideoListResponseListener(PersonVideoListActivity activity){
        this.activity = activity;
    }
    @Override
    public void onResponse(Object responseString) {
        handleResponse((String)responseString);
    }
    public void handleResponse(String result){
        PersonVideoBrowseRequest browseResponse = PersonVideoBrowseRequest.parse(result);
        if (browseResponse != null) {
            // Only the exact marker string counts as success; any other flag, including null,
            // takes the error branch that toasts the text extracted from returnText.
            if ("#SUCCESS#".equals(browseResponse.returnFlag)) {
                ArrayList<MemberVideo> videos = browseResponse.videos;
                if (videos != null) {
                    if (activity.loadState == 0) {
                        activity.videoAdapter.setNewData(videos);

                        // After replacing, load-more is turned off when the list does not fill a
                        // page, and the list jumps back to the top.
                        activity.videoAdapter.disableLoadMoreIfNotFullPage(activity.videoList);
                        activity.videoAdapter.loadMoreComplete();
                        activity.videoAdapter.isUseEmpty(true);
                        activity.videoList.scrollToPosition(0);
                    } else {
                        // An empty later page ends load-more instead of completing it.
                        if (videos.size() > 0) {
                            activity.videoAdapter.addData(videos);
                            activity.videoAdapter.loadMoreComplete();
                        } else {
                            activity.videoAdapter.loadMoreEnd();
                        }
                    }
                } else {
                    activity.videoAdapter.loadMoreComplete();
                    activity.showLoadError();
                }

                activity.loadState = browseResponse.cursorLocation;
                activity.extraInfo = browseResponse.initTime;
            } else {
                ToastUtils.showToastText(activity.appContext, StringUtils.extractErrorMessage(browseResponse.returnText));

                activity.videoAdapter.loadMoreComplete();
                activity.showLoadError();
            }
        } else {
            activity.videoAdapter.loadMoreComplete();
            activity.showLoadError();
        }
        activity.refreshLayout.setRefreshing(false);
    }
}
