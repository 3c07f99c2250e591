/*
 * Integer state constants in which 0 and 1 each have two names, so the names can't be told apart
 * by value.
 */
package com.heytap.msp.push.model;

public class PushState {
    public static final int STATE_ACTIVE = 1;
    public static final int STATE_DONE = 2;
    public static final int STATE_IDLE = 0;
    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
}
