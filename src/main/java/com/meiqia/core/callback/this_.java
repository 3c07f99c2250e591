package com.meiqia.core.callback;

/** Told how the SDK's start went: a client id on success, or an error code and message. */
public interface this_ {
    void do__12(String clientId);

    void do__9(int code, String message);
}
