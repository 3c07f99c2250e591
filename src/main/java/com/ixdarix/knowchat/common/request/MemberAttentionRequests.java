/*
 * Builds follow and unfollow requests by resolving the port URL by name and passing the pack's XML
 * to RequestFactory.postRequestWithCache. It is the base of MemberContactsRequests, so these
 * methods are also reachable there.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.MemberAttentionDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberAttentionIncreaseOnPack;

/**
 * 会员关注请求
 */
public class MemberAttentionRequests {

    // 增加关注
    public Request requestAttentionIncrease(MemberAttentionIncreaseOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberAttentionIncrease");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), responseListener, null);
    }

    /**
     * Uses the same port and factory call as requestAttentionIncrease; only the listener type
     * differs. Callers holding a ViewResponseListener use this one.
     */
    public Request requestAttentionIncreaseWithListener(MemberAttentionIncreaseOnPack onPack, ViewResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberAttentionIncrease");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), responseListener, null);
    }

    // 减少关注
    public Request requestAttentionDecrease(MemberAttentionDecreaseOnPack onPack, ViewResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberAttentionDecrease");
        // Unfollow takes only a ViewResponseListener; there is no NetworkResponseListener overload
        // as there is for follow.
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), responseListener, null);
    }
}
