package com.fm.openinstall.do_;

/**
 * Same signature as if__2; for__2 implements this one, do__2 the other.
 */
public interface int__2 {
    void do__5(com.fm.openinstall.if_.do__2 data, com.fm.openinstall.if_.if__2 error);
}
