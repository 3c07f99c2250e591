/*
 * Builds the AuthCodeMakeVest request. The port URL comes from PortCallUrls, the pack's XML
 * becomes the body, and RequestFactory.postRequest returns the Request with the caller's listener
 * and a null last argument.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthCodeMakeVestOnPack;

/**
 * 验证码请求封装
 */
public class AuthCodeRequests extends DefaultMvpComponent {

    public Request requestAuthCodeMakeVest(AuthCodeMakeVestOnPack onPack, ViewResponseListener responseListener) {
        String apiUrl = PortCallUrls.buildPortCallUrl("AuthCodeMakeVest");
        return RequestFactory.postRequest(apiUrl, onPack.getXml(), responseListener, null);
    }
}
