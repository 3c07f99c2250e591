/*
 * Builds the Volley POST request for each of the four history endpoints. Each method turns its
 * pack into XML with getXml, posts it to the port-call URL built from the endpoint name, and wires
 * in the given response listener. The four methods differ only in pack type and endpoint name.
 * They return the request without sending it; the presenter queues it with addRequest.
 */
package com.ixdarix.knowchat.group.wallet.record;

import com.android.volley.Request;
import com.ixdarix.knowchat.base.mvp.DefaultMvpComponent;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.onpack.AccountChargeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountExpendBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.AccountIncomeBrowseOnPack;
import com.ixdarix.knowchat.network.onpack.WithdrawBrowseOnPack;

public class WalletRecordModel extends DefaultMvpComponent {

    public Request buildIncomeRequest(AccountIncomeBrowseOnPack onPack, NetworkResponseListener responseListener) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("AccountIncomeBrowse"), onPack.getXml(), responseListener, null);
    }

    public Request buildExpendRequest(AccountExpendBrowseOnPack onPack, NetworkResponseListener responseListener) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("AccountExpendBrowse"), onPack.getXml(), responseListener, null);
    }

    public Request buildChargeRequest(AccountChargeBrowseOnPack onPack, NetworkResponseListener responseListener) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("AccountChargeBrowse"), onPack.getXml(), responseListener, null);
    }

    public Request buildWithdrawRequest(WithdrawBrowseOnPack onPack, NetworkResponseListener responseListener) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("WithdrawBrowse"), onPack.getXml(), responseListener, null);
    }
}
