// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk, sign-in, not served): constants of the in-tree SDK copy.
package com.chuanglan.shanyan_sdk;

public final class Constants {
    /** Milliseconds kept back from the init time budget before it is split into connect and read timeouts. */
    public static final int CONSTANT_CONNECTTIME = 1000;

    private Constants() {
    }
}
