// Stand-in for the NetEase AVChat SDK (not served): the result of a call operation.
package com.netease.nimlib.sdk.avchat;

public interface AVChatCallback<T> {

    void onSuccess(T t);

    void onFailed(int code);

    void onException(Throwable exception);
}
