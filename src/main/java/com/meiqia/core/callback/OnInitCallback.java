package com.meiqia.core.callback;

/** Told how the SDK's start went: a client id on success, or an error code and message. */
public interface OnInitCallback {
    void onSuccess(String clientId);

    void onFailure(int code, String message);
}
