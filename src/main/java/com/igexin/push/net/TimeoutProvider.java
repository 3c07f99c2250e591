/*
 * Lets callers swap the source of a timeout. DefaultTimeout returns one hour.
 */
package com.igexin.push.net;

public interface TimeoutProvider {

    // 返回超时时间，单位，毫秒
    long getTimeoutMs();
}
