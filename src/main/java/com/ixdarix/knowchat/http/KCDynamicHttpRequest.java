package com.ixdarix.knowchat.http;

import com.android.volley.Response;
import com.ixdarix.knowchat.network2.DynamicKeyRetryRequest;

/** A request encrypted with the session key (DynamicKeyRetryRequest) with the default retries. */
public class KCDynamicHttpRequest extends DynamicKeyRetryRequest {

    public KCDynamicHttpRequest(int method, String url, Response.Listener<String> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener, null);
    }
}
