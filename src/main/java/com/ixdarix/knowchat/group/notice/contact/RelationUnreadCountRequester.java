/*
 * Builds a cached POST request to the RelationUnreadCountQuery port call, with the on-pack's XML
 * as the body. The caller must enqueue it, and replies go to the given listener.
 */
package com.ixdarix.knowchat.group.notice.contact;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.notice.contacts.RelationUnreadCountQueryOnPack;

public class RelationUnreadCountRequester {


    public Request buildRequest(RelationUnreadCountQueryOnPack onPack, NetworkResponseListener listener) {
        String url = PortCallUrls.buildPortCallUrl("RelationUnreadCountQuery");
        return RequestFactory.postRequestWithCache(url, onPack.getXml(),listener, null);
    }
}
