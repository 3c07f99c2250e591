/*
 * Builds request objects for POST calls without sending them; the caller still has to add the
 * result to a Volley queue. Each public method uses a different request class, passes the same
 * listener as both the success and the error listener, and sets the given body string. Only the
 * first two forward a RetryParams, unchanged.
 */
package com.ixdarix.knowchat.network;

import com.android.volley.Request;
import com.ixdarix.knowchat.network2.DynamicKeyDataTypeRequest;
import com.ixdarix.knowchat.network2.EncryptedStringRequest;
import com.ixdarix.knowchat.network2.FixedKeyBasicRequest;
import com.ixdarix.knowchat.network2.FixedKeyPublicRequest;
import com.ixdarix.knowchat.network2.RetryParams;
import com.ixdarix.knowchat.network2.SignedStringRequest;

public class RequestFactory {

    // 请求（普通）
    public static Request postRequest(String path, String BodyParams, NetworkResponseListener listener, RetryParams retryPolicy) {
        // Fixes the method to POST and uses path as the full URL of an EncryptedStringRequest.
        return buildRequest(Request.Method.POST,
                path,
                BodyParams,
                listener,
                retryPolicy);
    }

    // 请求（备用）
    public static Request postRequestWithCache(String path, String BodyParams, NetworkResponseListener listener, RetryParams retryPolicy) {
        // Same arguments as postRequest, but the request is built as a SignedStringRequest.
        return buildAlternateRequest(Request.Method.POST,
                path,
                BodyParams,
                listener,
                retryPolicy);
    }

    // 请求（普通）
    private static Request<String> buildRequest(
            int method, String url, String BodyParams, NetworkResponseListener listener, RetryParams retryPolicy) {

        EncryptedStringRequest request = new EncryptedStringRequest(method,
                url,
                listener,
                listener,
                retryPolicy);
        // The body is set after construction, and the request is returned unsent.
        request.setBody(BodyParams);

        return request;
    }

    // 请求（备用)
    private static Request<String> buildAlternateRequest(
            int method, String url, String BodyParams, NetworkResponseListener listener, RetryParams retryPolicy) {

        SignedStringRequest request = new SignedStringRequest(method,
                url,
                listener,
                listener,
                retryPolicy);
        request.setBody(BodyParams);

        return request;
    }

    // 简单请求（普通）
    public static Request<String> simpleRequest(String path, String BodyParams, NetworkResponseListener listener) {
        // The three simple builders take no retry policy; each differs only in its request class.
        FixedKeyBasicRequest request = new FixedKeyBasicRequest(Request.Method.POST, path, listener, listener);
        request.setBody(BodyParams);
        return request;
    }

    // 简单请求（备用）
    public static Request<String> simpleRequestAlt(String path, String BodyParams, NetworkResponseListener listener) {

        DynamicKeyDataTypeRequest request = new DynamicKeyDataTypeRequest(Request.Method.POST, path, listener, listener);
        request.setBody(BodyParams);
        return request;

    }

    // 极简请求（备用2）
    public static Request<String> simplePublicRequest(String path, String BodyParams, NetworkResponseListener listener) {
        FixedKeyPublicRequest request = new FixedKeyPublicRequest(Request.Method.POST, path, listener, listener);
        request.setBody(BodyParams);
        return request;
    }

}
