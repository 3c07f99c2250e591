/*
 * Single no-argument callback that callers implement to be notified.
 */
package com.ixdarix.knowchat.group.invite;

/**
 * 回调接口
 */
public interface Callback {

    void call();

}
