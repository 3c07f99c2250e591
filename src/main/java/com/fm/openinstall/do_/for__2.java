package com.fm.openinstall.do_;

public abstract class for__2 implements int__2 {

    public abstract void do__6(com.fm.openinstall.if_.do__2 data);

    /**
     * do__6 runs only without error, on non-null data whose for__4() is false.
     */
    @Override
    public void do__5(com.fm.openinstall.if_.do__2 data, com.fm.openinstall.if_.if__2 error) {
        if (error != null) {
            return;
        }
        if (data != null && !data.for__4()) {
            do__6(data);
        }
    }
}
