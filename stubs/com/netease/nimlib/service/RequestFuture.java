// Stand-in for an internal class of the NetEase AVChat SDK (not served) that the in-tree AVChatService copy names: a pending request; its callback is kept, no answer comes without a call server.
package com.netease.nimlib.service;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

@SuppressWarnings({"rawtypes"})
public abstract class RequestFuture<T> implements AbortableFuture {

    protected final T request;
    protected RequestCallback callback;

    public RequestFuture(T request) {
        this.request = request;
    }

    @Override
    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
