/*
 * Builds Volley requests for three invite endpoints. Each method turns an endpoint name into a URL
 * with PortCallUrls.buildPortCallUrl, sends the request pack's XML as the body, and passes the
 * given listener to RequestFactory.simpleRequestAlt. The resulting Request is returned to the
 * caller.
 */
package com.ixdarix.knowchat.group.invite;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.InvitationPageInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationWithdrawMoneyOnPack;
import com.ixdarix.knowchat.network.onpack.invite.InviteCashInTheLanternBrowseOnPack;

/**
 * 邀请相关请求构建
 */

public class InviteRequestFactory {


    /**
     * 获取邀请中心
     */

    public Request buildInvitationPageInfoRequest(InvitationPageInfoQueryOnPack requestPack, NetworkResponseListener responseListener){
        // Uses the endpoint name "InvitationPageInfoQuery".
        return RequestFactory.simpleRequestAlt(PortCallUrls.buildPortCallUrl("InvitationPageInfoQuery"),
                requestPack.getXml(), responseListener);
    }

    public Request buildWithdrawMoneyRequest(InvitationWithdrawMoneyOnPack requestPack, NetworkResponseListener responseListener){
        return RequestFactory.simpleRequestAlt(
                PortCallUrls.buildPortCallUrl("InvitationWithdrawMoney"),
                requestPack.getXml(), responseListener);
    }

    /**
     * Unlike the other two builders, this one takes a ViewResponseListener instead of a
     * NetworkResponseListener.
     */
    public Request buildCashInTheLanternRequest(InviteCashInTheLanternBrowseOnPack requestPack, ViewResponseListener responseListener){
        final String urlString = PortCallUrls.buildPortCallUrl("InviteCashInTheLanternBrowse");
        return RequestFactory.simpleRequestAlt(urlString, requestPack.getXml(), responseListener);
    }


}
