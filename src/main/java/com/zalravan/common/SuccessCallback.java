/*
 * No-argument hook; CountdownTimerTask calls it when a non-zero-mode countdown finishes.
 */
package com.zalravan.common;

/**
 * 成功的回调
 */
public interface SuccessCallback {

    public void onSuccess();

}
