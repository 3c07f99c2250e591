package com.ixdarix.knowchat.request;

import com.android.volley.Response;
import com.ixdarix.knowchat.network2.DynamicKeyRetryRequest;

/** A request encrypted with the session key, answered in XML (DynamicKeyRetryRequest). */
public class Xml20DynamicRequest extends DynamicKeyRetryRequest {

    public Xml20DynamicRequest(int method, String url, Response.Listener<String> listener,
                               Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener, null);
    }
}
