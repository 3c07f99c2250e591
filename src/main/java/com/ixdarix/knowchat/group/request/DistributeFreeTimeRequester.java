/*
 * Builds a cached POST request for the DistributeFreeTime port call, with the pack's XML as its
 * body and the given listener for the reply, and hands the request back to the caller.
 */
package com.ixdarix.knowchat.group.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.homepage.DistributeFreeTimeOnPack;

public class DistributeFreeTimeRequester {

    public Request buildRequest(DistributeFreeTimeOnPack pack, NetworkResponseListener listener){
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("DistributeFreeTime"),
                pack.getXml(), listener, null);
    }
}
