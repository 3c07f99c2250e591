package com.igexin.push.core;

/** Message codes for the push core's handler. */
public final class MessageCodes {
    public static final int MSG_TIMEOUT = 1001;

    private MessageCodes() {
    }
}
