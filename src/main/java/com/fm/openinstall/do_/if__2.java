package com.fm.openinstall.do_;

/**
 * Both implementations here accept null for either argument.
 */
public interface if__2 {
    void do__5(com.fm.openinstall.if_.do__2 data, com.fm.openinstall.if_.if__2 error);
}
