package com.ixdarix.knowchat.http;

import com.ixdarix.knowchat.network2.RequestManager;

/** The app's shared Volley queue, as network2.RequestManager holds it. */
public final class KCVolleyManager {

    private KCVolleyManager() {
    }

    public static RequestManager getInstance() {
        return RequestManager.getInstance();
    }
}
