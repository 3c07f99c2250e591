/*
 * Builds a cached POST request for the ShareStoryPopQuery port call, with the pack's XML as its
 * body and the given listener for the reply, and hands the request back to the caller.
 */
package com.ixdarix.knowchat.group.guide;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.homepage.ShareStoryPopQueryOnPack;

public class ShareStoryPopRequester {

    public Request buildRequest(ShareStoryPopQueryOnPack pack, NetworkResponseListener listener){
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("ShareStoryPopQuery"),
                pack.getXml(), listener, null);
    }
}
