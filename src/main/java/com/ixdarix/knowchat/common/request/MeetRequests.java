/*
 * Builds the Meet user-count query and the Meet member browse requests. Unlike the blacklist and
 * login builders, these go through RequestFactory.simpleRequestAlt, which takes only the URL, the
 * pack's XML and the listener.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.notice.meet.MeetMemberBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.meet.MeetUserNumQueryOnPack;

/**
 * Meet相关请求封装
 */
public class MeetRequests extends DefaultMvpComponent {

    public Request requestMeetUserNumQuery(MeetUserNumQueryOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MeetUserNumQuery");
        return RequestFactory.simpleRequestAlt(fullApiUrl, onPack.getXml(), responseListener);
    }

    /**
     * The count query takes a NetworkResponseListener and the member browse a
     * ViewResponseListener; the factory call is the same for both.
     */
    public Request requestMeetMemberBrowse(MeetMemberBrowseOnPack onPack, ViewResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MeetMemberBrowse");
        return RequestFactory.simpleRequestAlt(fullApiUrl, onPack.getXml(), responseListener);
    }
}
