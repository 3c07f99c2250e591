/*
 * Builds the HTTP POST that sends a profile-modify pack as XML to the PersonAllModifyVest
 * port-call URL, with the given listener handling the reply. Other request builders, such as
 * requestPhoneLogin, come from CommonRequests.RequestRouter.
 */
package com.ixdarix.knowchat.group.information.perfect;

import com.android.volley.Request;
import com.ixdarix.knowchat.common.CommonRequests;
import com.ixdarix.knowchat.network.PortCallUrls;
import com.ixdarix.knowchat.network.RequestFactory;
import com.ixdarix.knowchat.network.ViewResponseListener;
import com.ixdarix.knowchat.network.onpack.PersonAllModifyVestOnPack;

public class PersonModifyRequest extends CommonRequests.RequestRouter {


    public Request buildModifyRequest(PersonAllModifyVestOnPack pack,ViewResponseListener listener){
        return RequestFactory.postRequest(PortCallUrls.buildPortCallUrl("PersonAllModifyVest"),pack.getXml(),listener,null);
    }
}
