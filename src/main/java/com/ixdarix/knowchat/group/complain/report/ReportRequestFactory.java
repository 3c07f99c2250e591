/*
 * Builds the two cached POST requests that fetch report types, one for video and one for all other
 * sources. Each URL is built from a port call name, and the body is the pack's XML. The caller
 * must still queue the returned request, as ReportTypePresenter does with addRequest.
 */
package com.ixdarix.knowchat.group.complain.report;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.KnowReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.VideoReportTypeBrowseOnPack;

public class ReportRequestFactory {
    public Request requestVideoReportTypes(VideoReportTypeBrowseOnPack pack, ViewResponseListener responseListener) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("VideoReportTypeBrowse"), pack.getXml(), responseListener, null);
    }

    public Request requestKnowReportTypes(KnowReportTypeConfigBrowseOnPack pack, NetworkResponseListener responseListener) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("KnowReportTypeConfigBrowse"), pack.getXml(), responseListener, null);
    }
}
