package com.ixdarix.knowchat.common;

/** The callback types of common.callback2 under their older, nested names. */
public final class CallbackHolder {

    private CallbackHolder() {
    }

    public interface MessageCallback extends com.ixdarix.knowchat.common.callback2.MessageCallback {
    }

    public interface FinishCallback extends com.ixdarix.knowchat.common.callback2.FinishCallback {
    }

    public interface CancelCallback extends com.ixdarix.knowchat.common.callback2.CancelCallback {
    }

    public interface StateListener extends com.ixdarix.knowchat.common.callback2.StateListener {
    }

    public abstract static class ScrollThresholdListener
            extends com.ixdarix.knowchat.common.callback2.ScrollThresholdListener {
    }
}
