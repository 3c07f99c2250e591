/*
 * Builds the network request that submits a complaint, sending the pack's XML to the
 * KnowReportIncrease port-call URL through the shared request factory and the given response
 * listener.
 */
package com.ixdarix.knowchat.group.complain.detail;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.KnowReportIncreaseOnPack;

/**
 * 举报网络请求构建工厂
 */

public class ReportRequestFactory {

    public Request buildReportRequest(KnowReportIncreaseOnPack toPack, NetworkResponseListener listener) {
        String url = PortCallUrls.buildPortCallUrl("KnowReportIncrease");
        // The final argument is passed as null; the response goes only to the supplied listener.
        return RequestFactory.postRequestWithCache(url, toPack.getXml(), listener, null);
    }

}
