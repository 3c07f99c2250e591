/*
 * Integer state codes shared as constants, with zero for idle and one for active.
 */
package com.ixdarix.knowchat.config;

public class StateConstants {

    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;
}
