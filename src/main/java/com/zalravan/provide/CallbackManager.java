/*
 * Process-wide holder for one result callback. Setting a new callback replaces the old one, and
 * getCallback returns null before any set or after clearCallback.
 */
package com.zalravan.provide;

public class CallbackManager {
    public interface Callback {
        void onResult(int resultCode);
    }

    private Callback callback;

    /**
     * The nested class is initialized on the first getInstance call, which creates the single
     * instance lazily.
     */
    static class Instance {
        static final CallbackManager INSTANCE = new CallbackManager();
    }

    public static CallbackManager getInstance() {
        return Instance.INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public Callback getCallback() {
        return callback;
    }

    public void clearCallback() {
        this.callback = null;
    }
}
