/*
 * Handles the head-info response for the person chat: the reply is parsed into a
 * NoticeListRequest, and only a successful reply about a female member changes the guard entrance
 * and icon.
 */
package com.ixdarix.knowchat.activity.notice;

import android.view.View;

import com.android.volley.Response;
import com.ixdarix.knowchat.R;
import com.ixdarix.knowchat.common.manager.PrefsCache;
import com.ixdarix.knowchat.entity.notice.guard.NoticeListRequest;

class NoticePersonHeadResponseListener implements Response.Listener {

    final NoticePersonActivity activity;

    NoticePersonHeadResponseListener(NoticePersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        // The raw response is cast to String, so a non-string response throws here.
        loadHead((String) response);
    }

    public void loadHead(String response) {
        NoticeListRequest result = NoticeListRequest.parse(response);
        // Parsing happens first, but once the activity is destroyed no view is touched.
        if (activity.destroyed) return;
        if (result != null && "#SUCCESS#".equals(result.returnFlag)) {
            if ("Female".equals(result.gender)) {
                // A whitelisted user gets the entrance hidden and anyone else sees it; the icon
                // below loads in both cases.
                if (PrefsCache.isInWhiteList()) {
                    activity.guardEntrance.setVisibility(View.GONE);
                } else {
                    activity.guardEntrance.setVisibility(View.VISIBLE);
                }
                // Glide loads the icon as a bitmap cropped to a circle, showing the default head
                // drawable while loading and on failure.
                activity.mGlideManager.asBitmap().load(result.guardIconImage).circleCrop().placeholder(R.drawable.news_bg_head).error(R.drawable.news_bg_head).into(activity.guardIcon);
            }
        }
    }
}
