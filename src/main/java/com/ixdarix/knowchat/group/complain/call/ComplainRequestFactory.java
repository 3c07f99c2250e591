/*
 * Builds the Volley requests for the call-complaint endpoints without sending them. Every method
 * follows one shape: the endpoint name becomes a URL through PortCallUrls.buildPortCallUrl, the
 * OnPack's getXml() output is the POST body, and the given listener receives the reply. The last
 * argument to postRequestWithCache is always null. ComplainPresenter supplies the OnPack and the
 * listener, then queues the returned Request itself, so adding an endpoint takes both a method
 * here and a matching case there.
 */
package com.ixdarix.knowchat.group.complain.call;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.AcquireChatCallReportOnPack;
import com.ixdarix.knowchat.network.onpack.CAChatCallReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.ConsumeChatCallReportOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallDialerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallPickerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallReportTypeConfigBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.ProvideChatCallDialerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.ProvideChatCallPickerReportIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.ProvideChatCallReportTypeConfigBrowseOnPack;

public class ComplainRequestFactory {

    /**
     * Report-type list for CA chat calls, complainType 0 or 1.
     */
    public Request buildCAChatCallReportTypeConfigBrowseRequest(CAChatCallReportTypeConfigBrowseOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("CAChatCallReportTypeConfigBrowse"), onPack.getXml(), callback, null);
    }

    /**
     * Report-type list for offer calls, complainType 4 or 5.
     */
    public Request buildOfferCallReportTypeConfigBrowseRequest(OfferCallReportTypeConfigBrowseOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("OfferCallReportTypeConfigBrowse"), onPack.getXml(), callback, null);
    }

    /**
     * Report-type list for provide chat calls, complainType 2 or 3.
     */
    public Request buildProvideChatCallReportTypeConfigBrowseRequest(ProvideChatCallReportTypeConfigBrowseOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("ProvideChatCallReportTypeConfigBrowse"), onPack.getXml(), callback, null);
    }

    /**
     * Report submission for complainType 1, answered by AcquireChatCallReportCallback.
     */
    public Request buildAcquireChatCallReportRequest(AcquireChatCallReportOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("AcquireChatCallReport"), onPack.getXml(), callback, null);
    }

    /**
     * Report submission for complainType 0, answered by ConsumeChatCallReportCallback.
     */
    public Request buildConsumeChatCallReportRequest(ConsumeChatCallReportOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("ConsumeChatCallReport"), onPack.getXml(), callback, null);
    }

    /**
     * Submission for complainType 2; it differs from the picker variant below only in the endpoint
     * name.
     */
    public Request buildProvideChatCallDialerReportIncreaseRequest(ProvideChatCallDialerReportIncreaseOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("ProvideChatCallDialerReportIncrease"), onPack.getXml(), callback, null);
    }

    /**
     * Submission for complainType 3, answered by ReportIncreaseCallback.
     */
    public Request buildProvideChatCallPickerReportIncreaseRequest(ProvideChatCallPickerReportIncreaseOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("ProvideChatCallPickerReportIncrease"), onPack.getXml(), callback, null);
    }

    /**
     * Submission for complainType 4, answered by OfferCallDialerReportIncreaseCallback.
     */
    public Request buildOfferCallDialerReportIncreaseRequest(OfferCallDialerReportIncreaseOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("OfferCallDialerReportIncrease"), onPack.getXml(), callback, null);
    }

    /**
     * Submission for complainType 5, answered by OfferCallPickerReportIncreaseCallback.
     */
    public Request buildOfferCallPickerReportIncreaseRequest(OfferCallPickerReportIncreaseOnPack onPack, NetworkResponseListener callback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("OfferCallPickerReportIncrease"), onPack.getXml(), callback, null);
    }
}
