package com.ixdarix.knowchat.common.callback;

import if_.if_.finally_;
import if_.if_.for_.for__2;

/**
 * Empty defaults so subclasses only override the callbacks they need.
 */
public abstract class BaseSubscriber<T> implements finally_<T> {

    @Override
    public void do__12(for__2 disposable) {

    }

    @Override
    public void do__10(Throwable e) {
        // The Throwable is only printed; override to react to it.
        e.printStackTrace();
    }

    @Override
    public void M_() {

    }
}
