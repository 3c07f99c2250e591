/*
 * Builds the three member blacklist requests: add, remove and browse. Each resolves its port name
 * through PortCallUrls and passes the pack's XML and the listener to
 * RequestFactory.postRequestWithCache. Add and remove take a ViewResponseListener, while browse
 * takes a NetworkResponseListener. The built Request goes back to the caller.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistDecreaseOnPack;
import com.ixdarix.knowchat.network.onpack.MemberBlacklistIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberBlacklistBrowseOnPack;

/**
 * 会员黑名单请求封装
 */
public class BlacklistRequests extends DefaultMvpComponent {

    // 增加黑名单
    public Request requestBlacklistIncrease(MemberBlacklistIncreaseOnPack onPack, ViewResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberBlacklistIncrease");
        // The port name string must match the name PortCallUrls expects. In all three methods the
        // last factory argument is null.
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), responseListener, null);
    }

    // 减少黑名单
    public Request requestBlacklistDecrease(MemberBlacklistDecreaseOnPack onPack, ViewResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberBlacklistDecrease");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), responseListener, null);
    }

    // 浏览黑名单
    public Request requestBlacklistBrowse(MemberBlacklistBrowseOnPack onPack, NetworkResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberBlacklistBrowse");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), responseListener, null);
    }

}
