/*
 * Builds the person home network requests. Each method posts the pack's XML, through
 * RequestFactory.postRequestWithCache, to a port-call URL made from a service name, with the given
 * listener and a null final argument. It returns the Request for the presenter to pass to
 * addRequest. The blacklist requests that the presenter also calls are inherited from
 * BlacklistRequests.
 */
package com.ixdarix.knowchat.group.person.home;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.request.BlacklistRequests;
import com.ixdarix.knowchat.network.NetworkResponseListener;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.MemberVisitorIncreaseOnPack;
import com.ixdarix.knowchat.network.onpack.OfferCallVerifyOnPack;
import com.ixdarix.knowchat.network.onpack.PersonHomeInfoQueryOnPack;
import com.ixdarix.knowchat.network.onpack.PrivateStoryBrowseOnPack;

public class PersonHomeModel extends BlacklistRequests {

    /**
     * Posts to the "PersonHomeInfoQuery" service. The callback decides how the view shows the
     * result.
     */
    public Request queryPersonHome(PersonHomeInfoQueryOnPack pack, ViewResponseListener queryCallback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("PersonHomeInfoQuery")
                , pack.getXml()
                , queryCallback
                , null);
    }

    /**
     * Both offer-verify actions use this same service. Only the callback passed in differs.
     */
    public Request offerCallVerify(OfferCallVerifyOnPack pack, ViewResponseListener queryCallback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("OfferCallVerify")
                , pack.getXml()
                , queryCallback
                , null);
    }

    /**
     * Posts to the "MemberVisitorIncrease" service.
     */
    public Request increaseVisitor(MemberVisitorIncreaseOnPack pack, ViewResponseListener queryCallback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("MemberVisitorIncrease")
                , pack.getXml()
                , queryCallback
                , null);
    }

    /**
     * This method takes a NetworkResponseListener rather than a ViewResponseListener. The
     * presenter passes it a PrivateStoryBrowseCallback, so that callback type must be assignable
     * to it.
     */
    public Request browsePrivateStory(PrivateStoryBrowseOnPack pack, NetworkResponseListener queryCallback) {
        return RequestFactory.postRequestWithCache(PortCallUrls.buildPortCallUrl("PrivateStoryBrowse")
                , pack.getXml()
                , queryCallback
                , null);
    }
}
