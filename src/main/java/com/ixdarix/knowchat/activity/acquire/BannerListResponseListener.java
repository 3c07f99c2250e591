/*
 * Handles the string body of the icon request sent by ConsumeFragment.requestConsumeInfo by
 * parsing it into a RandomIconImageBrowse. On the success flag with both icon lists non-empty, it
 * stores the lists and a fetch time in shared AcquireConstants fields, then hands the merged list
 * to the fragment for image preloading. An empty or missing list sends the request again instead,
 * and any other flag shows the extracted error text as a toast.
 */
package com.ixdarix.knowchat.activity.acquire;

import com.android.volley.Response;
import com.ixdarix.knowchat.entity.RandomIconImageBrowse;
import com.ixdarix.knowchat.utils.StringUtils;
import com.ixdarix.knowchat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

class BannerListResponseListener implements Response.Listener {

    final ConsumeFragment  fragment;

    BannerListResponseListener(ConsumeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        this.handleResponse((String)response);
    }

    public void handleResponse(String response) {
        // When parsing yields null nothing happens, not even a toast.
        RandomIconImageBrowse browse = RandomIconImageBrowse.parseResponse(response);
        if (browse != null) {
            if ("#SUCCESS#".equals(browse.returnFlag)) {
                List<String> maleIcons = browse.maleIconImages;
                List<String> femaleIcons = browse.femaleIconImages;
                // Request again when either icon list came back empty
                if (maleIcons == null || maleIcons.size() <= 0 || femaleIcons == null || femaleIcons.size() <= 0) {
                    fragment.requestConsumeInfo();
                    return;
                }

                // The fetch time is what ConsumeFragment.onCreate passes to DateUtils.isOverHour
                // to decide whether to request the lists again.
                AcquireConstants.pendingId = Calendar.getInstance().getTimeInMillis();
                AcquireConstants.audioTags = maleIcons;
                AcquireConstants.videoTags = femaleIcons;
                // Male icons come first, then female ones, in the combined preload list.
                List<String> allIcon = new ArrayList<>();
                allIcon.addAll(AcquireConstants.audioTags);
                allIcon.addAll(AcquireConstants.videoTags);
                this.fragment.loadBannerImages(allIcon);
            } else {
                // Each failure flag, whichever branch it takes below, ends in a toast of this same
                // extracted message.
                String message = StringUtils.extractErrorMessage(browse.returnText);
                if (!"#FAILURE#$Parameter_Error$".equals(browse.returnFlag) && !"#FAILURE#$System_Error$".equals(browse.returnFlag)) {
                    ToastUtils.showToastText(this.fragment.context, message);
                } else {
                    ToastUtils.showToastText(this.fragment.context, message);
                }
            }
        }

    }
}
