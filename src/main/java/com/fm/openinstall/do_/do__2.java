package com.fm.openinstall.do_;

/**
 * Adapter: do__6 always gets non-null data, even when an error arrived.
 */
public abstract class do__2 implements if__2 {

    public abstract void do__6(com.fm.openinstall.if_.do__2 data);

    // Passes an empty result on when none was delivered; the error is ignored
    @Override
    public void do__5(com.fm.openinstall.if_.do__2 data, com.fm.openinstall.if_.if__2 error) {
        do__6(data == null ? new com.fm.openinstall.if_.do__2() : data);
    }
}
