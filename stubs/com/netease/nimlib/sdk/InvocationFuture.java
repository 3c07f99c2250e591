// Stand-in for the NetEase NIM SDK (not served): a pending SDK request.
package com.netease.nimlib.sdk;

public interface InvocationFuture<T> {

    void setCallback(RequestCallback<T> callback);
}
