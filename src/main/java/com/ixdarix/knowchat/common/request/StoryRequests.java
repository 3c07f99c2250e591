/*
 * Builds story requests for the PrivateAndCommStoryBrowse and SubmitStory ports. Both go through
 * RequestFactory.postRequestWithCache with the pack's XML and a ViewResponseListener.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.PrivateAndCommStoryBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.SubmitStoryOnPack;

/**
 * 动态发表请求封装
 */
public class StoryRequests extends DefaultMvpComponent {

    public Request requestPrivateAndCommStoryBrowse(PrivateAndCommStoryBrowseOnPack onPack, ViewResponseListener viewResponseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("PrivateAndCommStoryBrowse");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), viewResponseListener, null);
    }

    // 提交动态
    public Request requestSubmitStory(SubmitStoryOnPack onPack, ViewResponseListener viewResponseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("SubmitStory");
        // Submission goes through the same cached factory call as browsing, with null as the last
        // argument.
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), viewResponseListener, null);
    }
}
