package com.ixdarix.knowchat.common;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.onpack.BasicOnPack;

/**
 * The request builders of common.request under their older names: the relation query, a request
 * for any pack (its port is the pack's request code), and the nested requesters.
 */
public class CommonRequests extends com.ixdarix.knowchat.common.request.RelationRequests {

    /** POST of the pack's XML to PortCall?Port=<pack's request code>. */
    public Request createRequest(BasicOnPack pack, NetworkResponseListener listener) {
        String url = PortCallUrls.buildPortCallUrl(pack.getRequestCode());
        return RequestFactory.postRequestWithCache(url, pack.getXml(), listener, null);
    }

    public static class RequestRouter extends com.ixdarix.knowchat.common.request.RequestRouter {
        public Request requestAuthLogin(AuthorizeUserLoginNewOnPack onPack, ViewResponseListener listener) {
            return requestAuthorizeUserLogin(onPack, listener);
        }
    }

    public static class MemberAttentionRequests extends com.ixdarix.knowchat.common.request.MemberAttentionRequests {
    }

    public static class SoundPopRequests extends com.ixdarix.knowchat.common.request.SoundPopRequests {
    }

    public static class UpdateVerifyRequests extends com.ixdarix.knowchat.common.request.UpdateVerifyRequests {
    }

    public static class BlacklistRequests extends com.ixdarix.knowchat.common.request.BlacklistRequests {
    }
}
