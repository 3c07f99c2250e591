/*
 * Builds the friend, attention and fans list requests on top of MemberAttentionRequests, so one
 * instance also covers follow and unfollow. Each method resolves its browse port by name and hands
 * the pack's XML and a ViewResponseListener to RequestFactory.postRequestWithCache.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberAttentionBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberFansBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.notice.contacts.MemberFriendBrowseOnPack;

/**
 * 会员联系人请求封装
 */
public class MemberContactsRequests extends MemberAttentionRequests {

    // 获取好友列表
    public Request requestFriendBrowse(MemberFriendBrowseOnPack onPack, ViewResponseListener viewResponseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberFriendBrowse");
        // Every list here passes null as the last factory argument, as the base class does.
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), viewResponseListener, null);
    }

    // 获取关注列表
    public Request requestAttentionBrowse(MemberAttentionBrowseOnPack onPack, ViewResponseListener viewResponseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberAttentionBrowse");
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), viewResponseListener, null);
    }

    // 获取粉丝列表
    public Request requestFansBrowse(MemberFansBrowseOnPack onPack, ViewResponseListener viewResponseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("MemberFansBrowse");
        // Adding another list needs only a new port name and pack type in this same call shape.
        return RequestFactory.postRequestWithCache(fullApiUrl, onPack.getXml(), viewResponseListener, null);
    }
}
