/*
 * Single entry point for login-flow requests. It owns one LoginRequests and one AuthCodeRequests,
 * created in the constructor, and forwards each call to them unchanged, returning their Request.
 * The invitation detail query has no separate builder, so this class builds it directly with
 * RequestFactory.postRequest.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.onpack.InvitationDetailQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;

public class RequestRouter extends DefaultMvpComponent {

    private LoginRequests loginRequests;
    private AuthCodeRequests authCodeRequests;
    /**
     * One instance of each delegate serves every call made through this router.
     */
    public RequestRouter() {
        loginRequests = new LoginRequests();
        authCodeRequests = new AuthCodeRequests();
    }

    public Request requestAuthCodeMakeVest(AuthCodeMakeVestOnPack onPack, ViewResponseListener viewResponseListener) {
        return authCodeRequests.requestAuthCodeMakeVest(onPack, viewResponseListener);
    }

    public Request requestPhoneLogin(PhoneLoginOnPack onPack, ViewResponseListener responseListener) {
        return loginRequests.requestPhoneLogin(onPack, responseListener);
    }

    public Request requestPhoneLoginVest(PhoneLoginVestOnPack onPack, ViewResponseListener responseListener) {
       return loginRequests.requestPhoneLoginVest(onPack, responseListener);
    }

    /**
     * The public name drops the New suffix, but the call still goes to the AuthorizeUserLoginNew
     * port through LoginRequests.
     */
    public Request requestAuthorizeUserLogin(AuthorizeUserLoginNewOnPack authorizeUserLoginNewOnPack, ViewResponseListener responseListener) {
        return loginRequests.requestAuthorizeUserLoginNew(authorizeUserLoginNewOnPack, responseListener);
    }

    /**
     * Uses postRequest like the login calls, not the cached variant, with null as the last
     * argument.
     */
    public Request requestInvitationDetailQuery(InvitationDetailQueryOnPack invitationDetailQueryOnPack, ViewResponseListener responseListener) {
        String fullApiUrl = PortCallUrls.buildPortCallUrl("InvitationDetailQuery");
        return RequestFactory.postRequest(fullApiUrl, invitationDetailQueryOnPack.getXml(), responseListener, null);
    }
}
