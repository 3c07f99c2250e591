/*
 * Builds the three login requests the same way: phone login, its vest variant, and authorized user
 * login. Each resolves the port URL by name, serializes the pack to XML, and builds a Request with
 * RequestFactory.postRequest, passing null as the final argument. RequestRouter holds one instance
 * and forwards its login calls here.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthorizeUserLoginNewOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneLoginOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneLoginVestOnPack;

/**
 * 登录请求
 */
public class LoginRequests extends DefaultMvpComponent {

    public Request requestPhoneLogin(PhoneLoginOnPack onPack, ViewResponseListener responseListener) {
        String apiUrl = PortCallUrls.buildPortCallUrl("PhoneLogin");
        return RequestFactory.postRequest(apiUrl, onPack.getXml(), responseListener, null);
    }

    public Request requestPhoneLoginVest(PhoneLoginVestOnPack onPack, ViewResponseListener responseListener) {
        String apiUrl = PortCallUrls.buildPortCallUrl("PhoneLoginVest");
        return RequestFactory.postRequest(apiUrl, onPack.getXml(), responseListener, null);
    }

    /**
     * The port name carries the New suffix, matching the AuthorizeUserLoginNewOnPack it sends.
     */
    public Request requestAuthorizeUserLoginNew(AuthorizeUserLoginNewOnPack onPack, ViewResponseListener responseListener) {
        String apiUrl = PortCallUrls.buildPortCallUrl("AuthorizeUserLoginNew");
        return RequestFactory.postRequest(apiUrl, onPack.getXml(), responseListener, null);
    }
}
