/*
 * Builds the network request that fetches the recharge package configuration for the presenter.
 */
package com.ixdarix.knowchat.group.wallet.recharge;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.CurPayPackageConfigBrowseOnPack;

public class CurPayPackageRequester extends DefaultMvpComponent {

    /**
     * The URL comes from the "CurPayPackageConfigBrowse" port name and the body is the pack's XML.
     * The Request is returned, not sent here, so the caller can register it.
     */
    public Request request(CurPayPackageConfigBrowseOnPack onPack, NetworkResponseListener listener) {
        String url = PortCallUrls.buildPortCallUrl("CurPayPackageConfigBrowse");
        return RequestFactory.postRequestWithCache(url, onPack.getXml(), listener, null);
    }
}
