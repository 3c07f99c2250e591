/*
 * Builds the relation query request. It resolves the RelationQuery port URL and passes the pack's
 * XML and a NetworkResponseListener to RequestFactory.postRequestWithCache, with null as the last
 * argument.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.notice.RelationQueryOnPack;

/**
 * 关系请求封装
 */
public class RelationRequests extends DefaultMvpComponent {

    // 关系查询
    public Request requestRelationQuery(RelationQueryOnPack onPack, NetworkResponseListener listener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("RelationQuery");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), listener, null);
    }
}
