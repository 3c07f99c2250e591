package com.ixdarix.knowchat.common;

/** The permission-result subscriber of common.callback under another older name. */
public final class PermissionRequester {

    private PermissionRequester() {
    }

    public abstract static class BooleanSubscriber extends com.ixdarix.knowchat.common.callback.BooleanSubscriber {
    }
}
