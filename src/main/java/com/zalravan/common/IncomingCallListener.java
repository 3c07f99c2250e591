/*
 * Single-method callback that receives a boolean through isLocalIncoming.
 */
package com.zalravan.common;

public interface IncomingCallListener {

    public void isLocalIncoming(boolean value);
}
