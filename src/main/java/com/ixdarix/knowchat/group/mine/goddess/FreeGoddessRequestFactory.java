/*
 * Builds the Volley request for the FreeMshonorBrowse port call: the URL comes from PortCallUrls,
 * the body is the pack's XML, and the reply goes to the given listener.
 */
package com.ixdarix.knowchat.group.mine.goddess;

import com.android.volley.Request;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.mine.FreeMshonorBrowseOnPack;


public class FreeGoddessRequestFactory {

    public Request buildRequest(FreeMshonorBrowseOnPack onPack, ViewResponseListener listener) {
        return RequestFactory.simpleRequestAlt(PortCallUrls.buildPortCallUrl("FreeMshonorBrowse"), onPack.getXml(),listener);
    }

}
