/*
 * Keeps one process-wide Volley RequestQueue built from the application context. Callers can add
 * requests, optionally tagged by an owner object, and later cancel every request carrying that
 * owner's tag.
 */
package com.ixdarix.knowchat.network2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.ixdarix.knowchat.activity.MyApplication;

public class RequestManager {

    private RequestQueue requestQueue;

    /**
     * The holder class loads on the first getInstance call, so the single instance is created
     * lazily and once, with class loading guarding against races.
     */
    private static class SingletonHolder {
        private static final RequestManager INSTANCE = new RequestManager();
    }

    public static RequestManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private RequestManager() {
        requestQueue = getRequestQueue();
    }

    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(MyApplication.getInstance());
        }
        return requestQueue;
    }

    public void addRequest(Request request) {
        getRequestQueue().add(request);
    }

    public void addRequestWithTag(Request request, Object tag) {
        request.setTag(buildTag(tag));
        addRequest(request);
    }

    public void cancelRequests(Object tag) {
        String generatedTag = buildTag(tag);
        // Volley's cancelAll(Object) compares tags by identity and each built tag is a new String, so match by value
        getRequestQueue().cancelAll((RequestQueue.RequestFilter) request -> generatedTag.equals(request.getTag()));
    }

    /**
     * Joins the class name and hashCode, so an owner of class com.a.Main with hash 12345 becomes
     * "com.a.Main12345". Owners of one class with equal hash codes share a tag, and a null tag
     * throws.
     */
    private String buildTag(Object tag) {
        return tag.getClass().getName() + tag.hashCode();
    }

}
