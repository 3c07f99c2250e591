/*
 * Builds a cached POST request for the HallPopupAdvertiseQuery port call, with the pack's XML as
 * its body and the given listener for the reply, and returns it to the caller. No state is kept
 * between calls.
 */
package com.ixdarix.knowchat.group.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.homepage.HallPopupAdvertiseQueryOnPack;

/**
 * Description: The advertise pop requester
 */
public class HallPopupAdvertiseRequester {

    public Request buildRequest(HallPopupAdvertiseQueryOnPack pack, NetworkResponseListener listener){
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("HallPopupAdvertiseQuery"),
                pack.getXml(), listener, null);
    }
}
