package com.zalsatia.core.entity;

/** Constants of the ZalsaTia long-connection packets. */
public final class ZalsaTiaConstant {
    /** Protocol version byte, after the initial byte of each packet. */
    public static final byte VERSION = 1;

    private ZalsaTiaConstant() {
    }
}
