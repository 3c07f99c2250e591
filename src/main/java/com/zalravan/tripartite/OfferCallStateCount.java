/*
 * Reports a call-state count to the OfferCallStateCount port. sendRequest() copies the call ID,
 * count state and channel ID into a private instance. Gson turns it into a JSON body keyed callID,
 * countState and nimChannelID, and the POST is queued on the shared RequestManager. Success and
 * failure are only logged.
 */
package com.zalravan.tripartite;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.DynamicKeyRetryRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.Logger;

import java.util.UUID;

public class OfferCallStateCount {

    private String callID = "";
    private String countState = "";
    private String nimChannelID = "";

    /**
     * A null argument replaces the "" default, and Gson omits null fields by default, so that key
     * is left out of the body instead of being sent empty.
     */
    public static void sendRequest(Context context, String callID, String countState, String nimChannelID){
        OfferCallStateCount offerCallStateCount = new OfferCallStateCount();
        offerCallStateCount.callID = callID;
        offerCallStateCount.countState = countState;
        offerCallStateCount.nimChannelID = nimChannelID;
        Gson ser = new Gson();
        final String data = ser.toJson(offerCallStateCount);
        DynamicKeyRetryRequest request = new DynamicKeyRetryRequest(Request.Method.POST, offerCallStateCount.getUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.info("状态统计 response "+response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Logger.info("error "+error.getMessage());
            }
        },null);

        request.setBody(data);
        RequestManager.getInstance().addRequest(request);
    }

    private String getUrl(){
        // getUrl() runs once per sendRequest(), so each report carries its own Unid.
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.baseUrl+ ServerConfig.apiPath+"PortCall?Unid="+unid+"&Port=OfferCallStateCount";
    }
}
