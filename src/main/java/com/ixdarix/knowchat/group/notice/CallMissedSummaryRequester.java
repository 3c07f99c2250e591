/*
 * Builds, but does not enqueue, a cached POST request to the CallMissedSummary port call. The
 * on-pack's XML is the body, and replies go to the given listener.
 */
package com.ixdarix.knowchat.group.notice;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.notice.CallMissedSummaryOnPack;

public class CallMissedSummaryRequester {

    public Request buildRequest(CallMissedSummaryOnPack onPack,
                                NetworkResponseListener listener) {
        String url = PortCallUrls.buildPortCallUrl("CallMissedSummary");
        return RequestFactory.postRequestWithCache(url, onPack.getXml(), listener, null);
    }

}
