/*
 * Public subclass of the package-private BaseHttpClient, so code outside the package can construct
 * a client; get and post only delegate to the base methods.
 */
package com.chuanglan.shanyan_sdk.http;

import android.content.Context;

import java.util.Map;

public class HttpClient extends BaseHttpClient {

    public HttpClient(String url, Context context) {
        super(url, context);
    }

    @Override
    public void get(ResponseCallback handler) {
        super.get(handler);
    }

    @Override
    public void post(Map<String, String> data, ResponseCallback handler, Boolean encrypt, String initSaltKey) {
        super.post(data, handler,encrypt,initSaltKey);
    }
}
