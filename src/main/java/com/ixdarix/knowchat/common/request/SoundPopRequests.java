/*
 * Builds the sound pop query request from the SoundPopQuery port URL and the pack's XML through
 * RequestFactory.simpleRequestAlt. The Request goes back to the caller with its
 * NetworkResponseListener attached.
 */
package com.ixdarix.knowchat.common.request;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.SoundPopQueryOnPack;

public class SoundPopRequests {

    public Request requestSoundPopQuery(SoundPopQueryOnPack onPack, NetworkResponseListener responseListener) {
        String apiUrl = PortCallUrls.buildPortCallUrl("SoundPopQuery");
        return RequestFactory.simpleRequestAlt(apiUrl, onPack.getXml(), responseListener);
    }
}
