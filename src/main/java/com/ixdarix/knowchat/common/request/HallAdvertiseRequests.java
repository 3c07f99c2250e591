/*
 * Builds the hall advertisement query request. It resolves the HallAdvertiseQuery port URL and
 * passes the pack's XML and a NetworkResponseListener to RequestFactory.postRequestWithCache, then
 * returns the resulting Request.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.HallAdvertiseQueryOnPack;

/**
 * 大厅广告请求封装
 */
public class HallAdvertiseRequests extends DefaultMvpComponent {

    // 大厅广告查询
    public Request requestHallAdvertiseQuery(HallAdvertiseQueryOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("HallAdvertiseQuery");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), responseListener, null);
    }
}
