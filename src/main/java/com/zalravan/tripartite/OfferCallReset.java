/*
 * Sends a POST to the OfferCallReset port. sendRequest() fills a private instance with the call ID
 * and picker, serialises it to JSON with Gson as the body, and queues it on the shared
 * RequestManager. Responses and errors are only logged, so the caller gets nothing back.
 */
package com.zalravan.tripartite;

import android.content.Context;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.ixdarix.knowchat.config.ServerConfig;
import com.ixdarix.knowchat.network2.DynamicKeyRetryRequest;
import com.ixdarix.knowchat.network2.RequestManager;
import com.ixdarix.knowchat.utils.Logger;

import java.util.UUID;

public class OfferCallReset {
    private String callID = "";
    /**
     * Gson uses field names as JSON keys, so this field is sent as "Picker" with a capital P,
     * while the other is sent as "callID".
     */
    private String Picker = "";

    public static void sendRequest(Context context,String callID,String Picker){
        OfferCallReset offerCallReset = new OfferCallReset();
        offerCallReset.Picker = Picker;
        offerCallReset.callID = callID;
        Gson ser = new Gson();
        String data = ser.toJson(offerCallReset);
        DynamicKeyRetryRequest request = new DynamicKeyRetryRequest(Request.Method.POST, offerCallReset.getUrl(), new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Logger.info("状态重置 response "+response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // error.getMessage() can be null, in which case the logged text reads "error
                // null".
                Logger.info("error "+error.getMessage());
            }
        },null);
        request.setBody(data);
        RequestManager.getInstance().addRequest(request);
    }

    private String getUrl(){
        String unid = UUID.randomUUID().toString().replaceAll("-","").toUpperCase();
        return ServerConfig.baseUrl+ ServerConfig.apiPath+"PortCall?Unid="+unid+"&Port=OfferCallReset";
    }
}
