/*
 * Builds the non-forced update verification request for the NonForceVerify port and returns it
 * with the caller's NetworkResponseListener attached. The class holds no state and extends no base
 * class.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.UpdateVerifyOnPack;

/**
 *  版本更新验证相关请求封装
 */
public class UpdateVerifyRequests {

    /**
     * Built with simplePublicRequest, with the pack's XML as the body.
     */
    public Request requestNonForceVerify(UpdateVerifyOnPack onPack, NetworkResponseListener responseListener) {
        String apiUrl = PortCallUrls.buildPortCallUrl("NonForceVerify");
        return RequestFactory.simplePublicRequest(apiUrl, onPack.getXml(), responseListener);
    }
}
