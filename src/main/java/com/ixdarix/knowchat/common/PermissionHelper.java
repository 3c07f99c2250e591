package com.ixdarix.knowchat.common;

/** The permission-result subscribers of common.callback under their older, nested names. */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    public abstract static class BaseSubscriber<T> extends com.ixdarix.knowchat.common.callback.BaseSubscriber<T> {
    }

    public abstract static class BooleanSubscriber extends com.ixdarix.knowchat.common.callback.BooleanSubscriber {
    }
}
