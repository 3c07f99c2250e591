/*
 * Builds the POST requests for the SMS code flow: each method takes a pack and a
 * ViewResponseListener, posts the pack's getXml output to the URL PortCallUrls builds from the
 * port name, and passes null as the last argument of RequestFactory.postRequest.
 */
package com.ixdarix.knowchat.group.sms.code;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.request.RequestRouter;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.AuthCodeVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneExistOnPack;
import com.ixdarix.knowchat.network.onpack.PhoneRegisterVestOnPack;

public class SmsCodeRequestBuilder extends RequestRouter {

    /**
     * Used by SmsCodePresenter.checkPhoneExist.
     */
    public Request buildPhoneExistRequest(PhoneExistOnPack onPack, ViewResponseListener listener) {
        return RequestFactory.postRequest(PortCallUrls.buildPortCallUrl("PhoneExist"), onPack.getXml(),
                listener, null);
    }

    public Request buildAuthCodeVerifyRequest(AuthCodeVerifyOnPack onPack, ViewResponseListener listener) {
        return RequestFactory.postRequest(PortCallUrls.buildPortCallUrl("AuthCodeVerify"), onPack.getXml(),
                listener, null);
    }

    /**
     * Used by submitRegister; its replies arrive at PhoneRegisterCallback.
     */
    public Request buildPhoneRegisterRequest(PhoneRegisterVestOnPack onPack, ViewResponseListener listener) {
        return RequestFactory.postRequest(PortCallUrls.buildPortCallUrl("PhoneRegisterVest"), onPack.getXml(),
                listener, null);
    }
}
