// Stand-in for the China Unicom one-key login SDK, older edition (com.sdk, sign-in, not served): the answer callback.
package com.sdk.base.api;

public interface CallBack<T> {
    void onFailed(int code, int status, String msg, String seq);

    void onSuccess(int code, String msg, int status, T response, String seq);
}
